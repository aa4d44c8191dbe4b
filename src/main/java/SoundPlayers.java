/*
 * Holds one MIDI player per game sound, created from /SFX resources and prefetched when the object
 * is built, and starts or stops them by index. Indices 1 to 13 follow the field declaration order,
 * and 99 means every player, for stopping only. Screen state 10 blocks every stop and every start
 * except the game-over sound. Exceptions from the media calls are caught and ignored in each
 * method.
 */
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class SoundPlayers
{	
	public Player titlePlayer, boomPlayer, boom2Player, hitPlayer, gunfirePlayer, copterPlayer, tripleShotPlayer,
	singleLaserPlayer, doubleLaserPlayer, tripleLaserPlayer, pickupPlayer, gameOverPlayer, levelUpPlayer;
	
	public SoundPlayers()
	{
		// One try covers all the players, so if creating one fails, every player after it stays
		// null.
		try
		{        
		titlePlayer = Manager.createPlayer(getClass().getResourceAsStream("/SFX/title.mid"),"audio/midi");
		titlePlayer.realize(); 
		// Realizing and prefetching here acquire the resources up front, so a later start has less
		// to do.
		titlePlayer.prefetch();
		
		boomPlayer = Manager.createPlayer(getClass().getResourceAsStream("/SFX/boom.mid"),"audio/midi");
		boomPlayer.realize(); 
		boomPlayer.prefetch();
		
		boom2Player = Manager.createPlayer(getClass().getResourceAsStream("/SFX/boom2.mid"),"audio/midi");
		boom2Player.realize(); 
		boom2Player.prefetch();
		
		hitPlayer = Manager.createPlayer(getClass().getResourceAsStream("/SFX/hit.mid"),"audio/midi");
		hitPlayer.realize(); 
		hitPlayer.prefetch();
		
		gunfirePlayer = Manager.createPlayer(getClass().getResourceAsStream("/SFX/gunfire.mid"),"audio/midi");
		gunfirePlayer.realize(); 
		gunfirePlayer.prefetch();
		
		copterPlayer = Manager.createPlayer(getClass().getResourceAsStream("/SFX/copter.mid"),"audio/midi");
		copterPlayer.realize(); 
		copterPlayer.prefetch();
                
                tripleShotPlayer = Manager.createPlayer(getClass().getResourceAsStream("/SFX/tripleshot.mid"),"audio/midi");
		tripleShotPlayer.realize(); 
		tripleShotPlayer.prefetch();
                
                singleLaserPlayer = Manager.createPlayer(getClass().getResourceAsStream("/SFX/singlelaser.mid"),"audio/midi");
		singleLaserPlayer.realize(); 
		singleLaserPlayer.prefetch();
                
                doubleLaserPlayer = Manager.createPlayer(getClass().getResourceAsStream("/SFX/doublelaser.mid"),"audio/midi");
		doubleLaserPlayer.realize(); 
		doubleLaserPlayer.prefetch();
                
                tripleLaserPlayer = Manager.createPlayer(getClass().getResourceAsStream("/SFX/triplelaser.mid"),"audio/midi");
		tripleLaserPlayer.realize(); 
		tripleLaserPlayer.prefetch();
                
                pickupPlayer = Manager.createPlayer(getClass().getResourceAsStream("/SFX/pickup.mid"),"audio/midi");
		pickupPlayer.realize(); 
		pickupPlayer.prefetch();
                
                gameOverPlayer = Manager.createPlayer(getClass().getResourceAsStream("/SFX/gameover.mid"),"audio/midi");
		gameOverPlayer.realize(); 
		gameOverPlayer.prefetch();
                
                levelUpPlayer = Manager.createPlayer(getClass().getResourceAsStream("/SFX/levelup.mid"),"audio/midi");
		levelUpPlayer.realize(); 
		levelUpPlayer.prefetch();
        }
        catch(Exception e) {}  
	}
	
	//
	// Stops a sound (99 stops all of them)
	//
	public void stopSound(int screenState, int i)
	{
		// In screen state 10, the game-over screen, nothing is stopped.
		if (screenState == 10) return;
                
		try{
		// Indices other than 1 to 13 and 99 do nothing.
		switch (i)
		{
			case 1: titlePlayer.stop(); break;
			case 2: boomPlayer.stop(); break;
			case 3: boom2Player.stop(); break;
			case 4: hitPlayer.stop(); break;
			case 5: gunfirePlayer.stop(); break;
			case 6: copterPlayer.stop(); break;
            case 7: tripleShotPlayer.stop(); break;
            case 8: singleLaserPlayer.stop(); break;
            case 9: doubleLaserPlayer.stop(); break;
            case 10: tripleLaserPlayer.stop(); break;
            case 11: pickupPlayer.stop(); break;
            case 12: gameOverPlayer.stop(); break;
            case 13: levelUpPlayer.stop(); break;
			// Players stop in declaration order. An exception from one, such as a null player,
			// ends the method and leaves the later players untouched.
			case 99: 
			titlePlayer.stop();
			boomPlayer.stop();
			boom2Player.stop();
			hitPlayer.stop();
			gunfirePlayer.stop();
			copterPlayer.stop();
            tripleShotPlayer.stop();
            singleLaserPlayer.stop();
            doubleLaserPlayer.stop();
            tripleLaserPlayer.stop();
            pickupPlayer.stop();
            gameOverPlayer.stop();
            levelUpPlayer.stop();
			break;
		}
		}
		catch(Exception e) {}
	}
	
	
	//
	// Plays a sound
	//
	public void startSound(int screenState, int i)
	{
		// In screen state 10, only index 12, the game-over sound, still plays.
		if (screenState == 10 && i!=12) return;
		try{
		// There is no 99 case here, so this method cannot start all the sounds at once.
		switch (i)
		{
			// A start on a null player throws a NullPointerException, which the catch below
			// ignores.
			case 1: titlePlayer.start(); break;
			case 2: boomPlayer.start(); break;
			case 3: boom2Player.start(); break;
			case 4: hitPlayer.start(); break;
			case 5: gunfirePlayer.start(); break;
			case 6: copterPlayer.start(); break;
            case 7: tripleShotPlayer.start(); break;
            case 8: singleLaserPlayer.start(); break;
            case 9: doubleLaserPlayer.start(); break;
            case 10: tripleLaserPlayer.start(); break;
            case 11: pickupPlayer.start(); break;
            case 12: gameOverPlayer.start(); break;
            case 13: levelUpPlayer.start(); break;
		}
		}
		catch(Exception e) {}
	}
	
}
