/*
 * Checks RecordTable's rules on its own store: the lowest score comes first, a new score enters
 * only above the lowest and replaces it, and names are fixed to the row width.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The stored score table's rules. */
public class RecordTableTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void storesInTheFolder() {
        // Set before each test, so each RecordTable here works in that test's own folder.
        System.setProperty("midp.rms.dir", folder.getRoot().getPath());
    }

    static void assertTable(RecordTable table, String[] names, int[] scores) {
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], table.getName(i));
            assertEquals(scores[i], table.getScore(i));
        }
    }

    @Test
    public void scoresStayInAscendingOrderAndTheLowestDropsOutWhileLowerOrEqualScoresStayOut() {
        RecordTable table = new RecordTable("T", 3, 4);
        table.insertScore("BBBB", 200);
        table.insertScore("CCCC", 300);
        table.insertScore("AAAA", 100);
        assertTable(table, new String[] { "AAAA", "BBBB", "CCCC" }, new int[] { 100, 200, 300 });
        table.insertScore("DDDD", 250);
        // 250 enters between 200 and 300, and the lowest, AAAA, drops out.
        assertTable(table, new String[] { "BBBB", "DDDD", "CCCC" }, new int[] { 200, 250, 300 });
        table.insertScore("EEEE", 200);
        // EEEE only ties the lowest, 200, and FFFF is below it, so neither enters.
        table.insertScore("FFFF", 50);
        assertTable(table, new String[] { "BBBB", "DDDD", "CCCC" }, new int[] { 200, 250, 300 });
    }

    @Test
    public void namesAreCutOrPaddedToTheRowWidthAndFourByteScoresSurviveTheStore() {
        RecordTable table = new RecordTable("T", 2, 4);
        table.insertScore("AB", 70000);
        table.insertScore("LONGNAME", 123456789);
        // A second RecordTable reads the rows back from the store, and both scores need more than
        // two bytes.
        assertTable(new RecordTable("T", 2, 4), new String[] { "AB  ", "LONG" }, new int[] { 70000, 123456789 });
    }
}
