package com.velmetia.kyscreen.ScreenAction;

/**
 * The kinds of screen action: tools, code scanners, searches and notes.
 */
public enum GroupEnum {
    /**
     * Renaming a constant changes its name() and what valueOf() accepts.
     */
    Tool, Zxing, Search, Note
}
