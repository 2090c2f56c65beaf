package com.velmetia.kyscreen.Bean;

/**
 * EventBus event: the stored notes changed, so the note lists reload.
 */
public class ChaneNoteBean {
    /**
     * The class has no getter, so the flag is never read; only the event's arrival matters.
     */
    private boolean changed;

    public ChaneNoteBean(boolean changed) {
        this.changed = changed;
    }
}
