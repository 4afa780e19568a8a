/*
 * Runs one game step per timer tick. While a round runs and the player may act, it moves insects
 * and power-ups, advances animation frames, applies insect damage and power-up rewards to
 * GameCanvas, and times the short life-gain and score-gain banners. Its own score field counts the
 * points gained since the last level change and raises the next-level banner at exactly 1000.
 * Every tick, in any state, ends with a repaint.
 */
package MelnoVio;

import java.util.TimerTask;

final class GameLoopTask extends TimerTask
{

    private GameCanvas game;
    /**
     * Counts the ticks each banner has been visible; each banner is cleared after 20 ticks.
     */
    private int lifeGainFrames = 0;
    private int scoreGainFrames = 0;
    /**
     * Points gained in the current level, kept apart from the running total in GameCanvas.score.
     * It rises in steps of 10 from 0, so it reaches 1000 after 100 pickups.
     */
    private int score = 0;
    private int nextLevelFrames = 0;
     private int clickFrames = 0;
    public GameLoopTask(GameCanvas game)
    {
        this.game = game;
    }

    public final void run()
    {
        if (GameCanvas.gameStarted) //Start the loop for moving player if game started
        {
            if (GameCanvas.canAct && !game.showNextLevel)
            {
                game.moveInsects();
                game.movePowers();
                // The idle animation loops frames 0, 1, 2 and the click animation loops 3, 4, 5.
                // For example, a click starting at frame 1 goes 2, 3, 4, 5, 3.
                if (!game.click)
                {
                    if (GameCanvas.playerFrame < 2)
                    {
                        GameCanvas.playerFrame++;
                    }
                    else
                    {
                        GameCanvas.playerFrame = 0;
                    }
                    
                    clickFrames++;
                    
                }
                else if (game.click)
                {
                    if (GameCanvas.playerFrame < 5)
                    {
                        GameCanvas.playerFrame++;
                    }
                    else
                    {
                        GameCanvas.playerFrame = 3;
                    }
                }
                for (int x = 0; x < GameCanvas.activeInsects; x++)
                {
                    // Insect and power-up animations both cycle through frames 0 to 4.
                    if (game.insects[x].frame < 4)
                    {
                        game.insects[x].frame += 1;
                    }
                    else
                    {
                        game.insects[x].frame = 0;
                    }
                }

                for (int x = 0; x < GameCanvas.activePowers; x++)
                {
                    if (game.power[x].frame < 4)
                    {
                        game.power[x].frame += 1;
                    }
                    else
                    {
                        game.power[x].frame = 0;
                    }
                }

                for (int x = 0; x < GameCanvas.activeInsects; x++)
                {
                    if (game.insects[x].insects_Sprite.collidesWith(GameCanvas.playerSprite, true))
                    {
                        // Each overlapping insect costs 4 life per tick, and game over comes only
                        // once count is already 0 or lower. For example, count 8 goes to 4, then
                        // 0, then gameOver.
                        if (game.count > 0)
                        {
                            game.count = game.count - 4;
                        }
                        else
                        {
                            game.gameOver = true;
                        }
                    }
                }

                for (int y = 0; y < GameCanvas.activePowers; y++)
                {
                    if (GameCanvas.playerSprite.collidesWith(game.power[y].power_Sprite, true))
                    {
                        // A pickup below MaxLife adds 10 life, capped at MaxLife; with MaxLife 100
                        // and count 95 the result is 100. Both branches add 10 to both scores.
                        if (game.count < game.MaxLife) // For adding the extra life to the current life count
                        {
                            if ((game.count + 10) <= game.MaxLife)
                            {
                                game.showLifeGain = true;
                                game.count = game.count + 10;
                                GameCanvas.score = GameCanvas.score + 10;
                                score = score + 10;
                            }
                            else
                            {
                                game.showLifeGain = true;
                                game.count = game.MaxLife;
                                GameCanvas.score = GameCanvas.score + 10;
                                score = score + 10;
                            }
                        }
                        else if (game.count == game.MaxLife)
                        {
                            // At full life only the score rises, and the score-gain banner shows
                            // in place of the life-gain one.
                            GameCanvas.score = GameCanvas.score + 10;
                            score = score + 10;
                            game.showScoreGain = true;
                        }
                        game.power[y].collect();
                    }

                }

                // Reaching the level target freezes play through canAct and clears any pending
                // banners, so the next-level banner shows alone.
                if (score == 1000)
                {
                    
                    game.showNextLevel = true;
                    GameCanvas.canAct = false;
                    game.showLifeGain = false;
                    game.showScoreGain = false;
                    lifeGainFrames = 0;
                    scoreGainFrames = 0;
                    score = 0;
                }

                if (game.showLifeGain)
                {
                    lifeGainFrames++;
                    if (lifeGainFrames == 20)
                    {
                        lifeGainFrames = 0;
                        game.showLifeGain = false;
                    }
                }

                if (game.showScoreGain)
                {
                    scoreGainFrames++;
                    if (scoreGainFrames == 20)
                    {
                        scoreGainFrames = 0;
                        game.showScoreGain = false;
                    }
                }
            }
            else if (game.showNextLevel)
            {
                // While play is frozen for the next-level banner, it stays up for 20 ticks before
                // showNextLevel is cleared.
                nextLevelFrames++;
                if (nextLevelFrames == 20)
                {
                    game.showNextLevel = false;
                    nextLevelFrames = 0;
                }
            }
        }
        else
        {
            // A round has not started yet, so its level count begins at 0.
            score = 0;
        }

        // The repaint runs even when no round is in progress.
        game.repaint();
    }
}
