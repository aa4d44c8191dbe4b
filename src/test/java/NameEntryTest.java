/*
 * Plays to a game over with a chosen score and waits for state 17, where a NameEntryForm is
 * current. Then OK must store the typed name and Cancel must leave the table as it was, and both
 * return to the canvas.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** Name entry after a game over with a score for the table. */
public class NameEntryTest {

    static NameEntryForm gameOverWithScore(Phone phone, int score) throws Exception {
        phone.frames(11);
        phone.play();
        // Zero lives and a shot on the player end the game with this score.
        phone.game.score = score;
        phone.game.lives = 0;
        PlayTest.shootPlayer(phone.game);
        phone.until(17);
        return (NameEntryForm) phone.canvas.display.getCurrent();
    }

    static void choose(final NameEntryForm form, final javax.microedition.lcdui.Command command) throws Exception {
        Phone.onEventThread(new Runnable() {
            public void run() {
                form.commandAction(command, form);
            }
        });
    }

    @Test
    public void okInsertsTheTypedNameInOrderAndStoresItWhileCancelLeavesTheTable() throws Exception {
        Phone phone = new Phone().toMenu();
        NameEntryForm form = gameOverWithScore(phone, 350);
        form.nameField.setString("ZED");
        choose(form, form.okCommand);
        assertSame(phone.canvas, phone.canvas.display.getCurrent());
        phone.until(4);

        RecordTable stored = new RecordTable("FS", 5, 4);
        // ZED is padded to 4 chars and 350 fits between 300 and 400, which pushes out ECHO at 100.
        String[] names = { "DART", "CROW", "ZED ", "BOLT", "ACES" };
        int[] scores = { 200, 300, 350, 400, 500 };
        for (int i = 0; i < 5; i++) {
            assertEquals(names[i], stored.getName(i));
            assertEquals(scores[i], stored.getScore(i));
        }

        form = gameOverWithScore(phone, 900);
        form.nameField.setString("YOU");
        choose(form, form.cancelCommand);
        assertSame(phone.canvas, phone.canvas.display.getCurrent());
        phone.until(4);
        // Cancel keeps 900 out, so 500 stays at the top both in memory and in the store.
        assertEquals(500, GameScreen.highScores.getScore(4));
        assertEquals(500, new RecordTable("FS", 5, 4).getScore(4));
    }
}
