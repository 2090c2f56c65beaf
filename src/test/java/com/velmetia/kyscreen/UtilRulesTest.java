/*
 * Checks the note store's replace and delete rules, and two generators: that IDs are unique and
 * that the random number helper keeps to its inclusive range.
 */
package com.velmetia.kyscreen;

import com.velmetia.kyscreen.Bean.NoteBean;
import com.velmetia.kyscreen.Bean.NoteBeanSqlUtil;
import com.velmetia.kyscreen.Util.RandomUtil;
import com.velmetia.kyscreen.Util.TimeUtils;

import org.junit.Test;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;

public class UtilRulesTest extends AppTest {
    @Test
    public void editedNoteKeepsItsPlaceAndDeleteRemovesOnlyIt() {
        NoteBeanSqlUtil store = NoteBeanSqlUtil.getInstance();
        // Adding a note whose ID already exists replaces it in place: a, b, c, then an edited b,
        // then deleting a leaves [edited b, c], and the "img" type has none.
        for (String id : new String[]{"a", "b", "c"}) store.add(new NoteBean(null, id, id, "text", "", "2026-01-01"));
        store.add(new NoteBean(null, "b", "edited", "text", "", "2026-01-01"));
        store.delByID("a");
        List<NoteBean> notes = store.searchAllByType("text");
        assertEquals(2, notes.size());
        assertEquals("edited", notes.get(0).getNoteText());
        assertEquals("c", notes.get(1).getNoteID());
        assertEquals(0, store.searchAllByType("img").size());
    }

    @Test
    public void idsAreUniqueAndRandomNumbersStayInTheirRange() {
        Set<String> ids = new HashSet<>();
        Set<Integer> numbers = new HashSet<>();
        // 2000 IDs must all differ, and 2000 draws from getRandomNum(1, 6) must produce exactly
        // the values 1 to 6, so both bounds are inclusive and no value falls outside them.
        for (int i = 0; i < 2000; i++) {
            ids.add(TimeUtils.createID());
            numbers.add(RandomUtil.getRandomNum(1, 6));
        }
        assertEquals(2000, ids.size());
        assertEquals(new HashSet<>(java.util.Arrays.asList(1, 2, 3, 4, 5, 6)), numbers);
    }
}
