/*
 * Checks which JSR 135 Player SoundPlayers starts for a screen state and sound number: a started
 * player is STARTED, and a stopped one falls back to PREFETCHED.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.media.Player;

import org.junit.Test;

public class SoundPlayersTest {

    @Test
    public void startsAndStopsTheNumberedPlayerAndInScreenState10OnlyGameOverPlaysAnd99StopsAll() throws Exception {
        SoundPlayers sounds = new SoundPlayers();
        sounds.startSound(4, 2);
        assertEquals(Player.STARTED, sounds.boomPlayer.getState());
        assertEquals(Player.PREFETCHED, sounds.boom2Player.getState());
        sounds.stopSound(4, 2);
        assertEquals(Player.PREFETCHED, sounds.boomPlayer.getState());

        // In state 10, sound 6 stays silent while sound 12 starts the game-over player.
        sounds.startSound(10, 6);
        assertEquals(Player.PREFETCHED, sounds.copterPlayer.getState());
        sounds.startSound(10, 12);
        assertEquals(Player.STARTED, sounds.gameOverPlayer.getState());
        sounds.startSound(8, 13);
        // Sound 99 stops every player, game-over and level-up included.
        sounds.stopSound(8, 99);
        assertEquals(Player.PREFETCHED, sounds.gameOverPlayer.getState());
        assertEquals(Player.PREFETCHED, sounds.levelUpPlayer.getState());
    }
}
