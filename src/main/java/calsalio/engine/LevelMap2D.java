/*
 * Draws a rotating mini-map of the track around the local player within a 58 by 58 clip window.
 * The constructor stores every navigation point's XZ position, shifted and scaled into a 48 by 48
 * box, in trackShape. draw instead walks the live navigation points: 30 segments ahead and 15
 * behind the player's current point. It draws each segment at half scale and rotated by the
 * player's heading, marks other players with yellow dots and shows an animated red dot at the
 * centre. show and hide toggle drawing, and Options.MiniMap must also be on.
 */
package calsalio.engine;

import calsalio.graphic2d.Graphic2D;
import calsalio.quadbikespro.wrap.Options;

import java.lang.reflect.Array;
import java.util.Vector;

public class LevelMap2D
{
  public int frame;

  public float MAP_WIDTH = 48;
  public float MAP_HEIGHT = 48;

  /**
   * Row 0 holds x and row 1 holds z of each navigation point, both truncated to int.
   */
  int[][] trackShape = (int[][])null;

  private boolean showMap;

  int[] playerPositions;

  int yMin;

  int xMin;

  int yMax;

  int xMax;
  int numSegments;
  int xOffset;
  int yOffset;

  float xScale;
  float yScale;

  public LevelMap2D(int numPlayers, Vector naviPoints)
  {
    this.frame = 0;

    this.showMap = false;

    this.playerPositions = new int[numPlayers];

    // Start bounds far outside the range so that the first point replaces them.
    this.yMin = 65535;
    this.xMin = 65535;
    this.yMax = -65535;
    this.xMax = -65535;

    this.numSegments = naviPoints.size();
    this.trackShape = ((int[][])Array.newInstance(Integer.TYPE, new int[] { 2, this.numSegments }));

    for (int i = 0; i < this.numSegments; i++)
    {
      NavigationPoint spacePoint = (NavigationPoint)naviPoints.elementAt(i);

      int n0 = (int)spacePoint.position[0];

      int n1 = (int)spacePoint.position[2];

      this.trackShape[0][i] = n0;
      this.trackShape[1][i] = n1;

        if (n0 < this.xMin) {
          this.xMin = n0;
        }

        if (n1 < this.yMin) {
          this.yMin = n1;
        }

        if (n0 > this.xMax) {
          this.xMax = n0;
        }

        if (n1 > this.yMax) {
          this.yMax = n1;
        }

    }

    // Shifting by the minimum makes each coordinate start at 0, and scaling fits the range into
    // 48; e.g. x from -100 to 140 gives width 240 and scale 0.2, so x 20 becomes 120 and then 24.
    this.xOffset = (-this.xMin);
    this.yOffset = (-this.yMin);

    int tWidth = this.xMax - this.xMin;
    int tHeight = this.yMax - this.yMin;

    // If every point shares one x, the width is 0 and the scale is infinite. Each shifted x is
    // then 0, 0 times infinity is NaN, and the int cast turns that into 0.
    this.xScale = (this.MAP_WIDTH / tWidth);
    this.yScale = (this.MAP_HEIGHT / tHeight);

    for (int i = 0; i < this.numSegments; i++)
    {
      this.trackShape[0][i] += this.xOffset;

      this.trackShape[1][i] += this.yOffset;

      this.trackShape[0][i] = ((int)(this.trackShape[0][i] * this.xScale));
      this.trackShape[1][i] = ((int)(this.trackShape[1][i] * this.yScale));
    }
  }

  public void draw() {
    if ((this.showMap) && (Options.MiniMap))
    {
      int dx = Graphic2D.GetClipX();
      int dy = Graphic2D.GetClipY();
      int cw = Graphic2D.GetClipWidth();
      int ch = Graphic2D.GetClipHeight();

      // The current clip is saved above and restored at the end, so the map's clip rectangle does
      // not leak into later 2D drawing.
      Graphic2D.SetClip(3, 53, 58, 58);

      Graphic2D.SetColor(Engine.isItNight(Engine.currentTrackID) ? -1 : 0);

      int currentNaviPoint = Engine.getLocalPlayer().currentNaviPoint;

      // The polyline starts at the map centre (48, 48) and each segment adds half its world XZ
      // length. The path is therefore relative to the player, not to trackShape.
      float oX = 48;
      float oY = 48;

      float angle = Engine.getLocalPlayer().getRotation() - 90.0F;

      int size = Road.naviPoints.size();

      this.frame += 1;

      for (int i = currentNaviPoint; i < currentNaviPoint + 30; i++)
      {
        int id = i;

        if (id < 0)
        {
          id += size;
        }

        NavigationPoint p1 = Engine.gl.road.getNavigationPoint(id % size);

        NavigationPoint p2 = Engine.gl.road.getNavigationPoint((id + 1) % size);

        float dX = p2.position[0] - p1.position[0];
        float dY = p2.position[2] - p1.position[2];

        float tX = oX + dX * 0.5F;
        float tY = oY + dY * 0.5F;

        // Rotates both segment ends about (48, 48) by the negative of heading minus 90 degrees, so
        // the map turns with the player. A vertical offset of 50 then places the centre at (48,
        // 98) on screen.
        float roX = (oX - 48) * (float)Math.cos(Math.toRadians(angle)) + (oY - 48) * (float)Math.sin(Math.toRadians(angle));

        float roY = -(oX - 48) * (float)Math.sin(Math.toRadians(angle)) + (oY - 48) * (float)Math.cos(Math.toRadians(angle));

        float rtX = (tX - 48) * (float)Math.cos(Math.toRadians(angle)) + (tY - 48) * (float)Math.sin(Math.toRadians(angle));

        float rtY = -(tX - 48) * (float)Math.sin(Math.toRadians(angle)) + (tY - 48) * (float)Math.cos(Math.toRadians(angle));

        roX += 48;
        roY += 48;

        rtX += 48;
        rtY += 48;

        Graphic2D.DrawLine((int)roX + 0, (int)roY + 50, (int)rtX + 0, (int)rtY + 50);

        // A yellow dot goes at the segment's starting point for each player whose last reported
        // navigation point equals this index.
        for (int j = 0; j < this.playerPositions.length; j++) {
          if (this.playerPositions[j] == id % size)
          {
            Graphic2D.DrawImage(EngineObjectsCache.yellowDot, (int)roX + 0, (int)roY + 50, 3);
          }
        }

        oX = tX;
        oY = tY;
      }

      oX = 48;
      oY = 48;

      // Walks backward from the player's point. Each id is wrapped by adding size once, which
      // covers indices down to minus size.
      for (int i = currentNaviPoint; i > currentNaviPoint - 15; i--)
      {
        int id = i;

        if (id < 0)
        {
          id += size;
        }

        NavigationPoint p1 = Engine.gl.road.getNavigationPoint(id % size);

        id--;

        if (id < 0)
        {
          id += size;
        }

        NavigationPoint p2 = Engine.gl.road.getNavigationPoint(id % size);

        float dX = p2.position[0] - p1.position[0];
        float dY = p2.position[2] - p1.position[2];

        float tX = oX + dX * 0.5F;
        float tY = oY + dY * 0.5F;

        float roX = (oX - 48) * (float)Math.cos(Math.toRadians(angle)) + (oY - 48) * (float)Math.sin(Math.toRadians(angle));

        float roY = -(oX - 48) * (float)Math.sin(Math.toRadians(angle)) + (oY - 48) * (float)Math.cos(Math.toRadians(angle));

        float rtX = (tX - 48) * (float)Math.cos(Math.toRadians(angle)) + (tY - 48) * (float)Math.sin(Math.toRadians(angle));

        float rtY = -(tX - 48) * (float)Math.sin(Math.toRadians(angle)) + (tY - 48) * (float)Math.cos(Math.toRadians(angle));

        roX += 48;
        roY += 48;

        rtX += 48;
        rtY += 48;

        Graphic2D.DrawLine((int)roX + 0, (int)roY + 50, (int)rtX + 0, (int)rtY + 50);

        for (int j = 0; j < this.playerPositions.length; j++) {
          if (this.playerPositions[j] == id % size)
          {
            Graphic2D.DrawImage(EngineObjectsCache.yellowDot, (int)roX + 0, (int)roY + 50, 3);
          }
        }

        oX = tX;
        oY = tY;
      }

      // The red centre dot cycles through four images, changing every second draw call; e.g.
      // frames 0 and 1 use image 0, and frame 8 uses it again.
      Graphic2D.DrawImage(EngineObjectsCache.redDots[(this.frame / 2 % 4)], 48, 98, 3);

      Graphic2D.SetClip(dx, dy, cw, ch);
    }
  }

  public void hide()
  {
    this.showMap = false;
  }

  public void show()
  {
    this.showMap = true;
  }

  /**
   * Ids at or above the player count passed to the constructor are ignored, while a negative id
   * throws ArrayIndexOutOfBoundsException.
   */
  public void updatePlayerDot(int playerID, int navipointID)
  {
    if (playerID < this.playerPositions.length)
    {
      this.playerPositions[playerID] = navipointID;
    }
  }
}
