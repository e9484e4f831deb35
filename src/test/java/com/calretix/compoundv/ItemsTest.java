/*
 * Checks the item listing: six items sit in the compoundv.main tab with adv_icon_vought as its
 * icon, and four icon items have no tab.
 */
package com.calretix.compoundv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ItemsTest {

    @Test
    void sixItemsInTheModTabAndFourIconItemsOutside() {
        String out = Game.run("items");
        String tab = "tab compoundv.main icon compoundv:adv_icon_vought";
        String[][] inTab = {{"compound_v", "Compound V"}, {"compound_v2", "Compound V2"}, {"compound_vr", "Compound VR"},
                {"compound_va", "Compound VA"}, {"anti_v", "Anti-V"}, {"compound_v_shield", "Compound V Shield"}};
        for (String[] item : inTab) {
            // Each entry must be the whole line up to its newline, so any extra text after the tab
            // fails the match.
            assertTrue(out.contains("compoundv:" + item[0] + " \"" + item[1] + "\" " + tab + "\n"), out);
        }
        String[][] icons = {{"vought", "Vought Icon"}, {"god", "God Icon"}, {"va", "VA Icon"}, {"god_dye", "God Dye Icon"}};
        for (String[] icon : icons) {
            assertTrue(out.contains("compoundv:adv_icon_" + icon[0] + " \"" + icon[1] + "\" tab -\n"), out);
        }
        // Split with -1 gives one more part than there are matches, so 7 parts means exactly six
        // items in the tab.
        assertEquals(7, out.split("tab compoundv.main", -1).length, out);
    }
}
