package com.obvovik.movieplayer;

/**
* Interface for movie players.
 */

public interface MoviePlayer {

  /**
   * Starts playback of the file held in the player's configuration.
   */
  public void createPlayer();

}
