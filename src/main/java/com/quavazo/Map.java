/*
 * Holds the current level's one-screen scene and draws it each frame: the background, two boats
 * that drift across sea levels, dimming overlays, sorted scene objects and builds, the foreground
 * and the KO image. Scene entries go into a static draw table of at most 1001 rows, kept as a
 * doubly linked list sorted by layer and then y. paint walks that list twice through
 * drawBuildLevel. The list must be emptied with clearObjDrawTable before entries are inserted.
 * loadLevel must run before paint, because paint uses the images it loads. The tile buffer, grid
 * lookups and layer setters all act on map[current_map].
 */
package com.quavazo;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Map {
   private static final int CAMERA_LEFT = 0;
   private static final int CAMERA_TOP = 0;
   /**
    * Draw layers used by insertDrawObject, which compares the literals 0, 50 and 100 directly.
    */
   private static final int LAYER_BACK_GROUND = 0;
   private static final short LAYER_MIDDLE = 50;
   private static final int LAYER_SKY = 100;
   /**
    * Index into map used by every accessor; loadLevel resets it to 0 because it builds a
    * one-element array.
    */
   public static int current_map = 0;
   public static int xiaochuanPosX = 0;
   private static Map[] map;
   private byte mapItemIndex;
   private byte[] groundData;
   private byte[] buildData;
   private byte[] phyData;
   private short[] mi_mlg;
   private static short[][][] mi_moduleIDs;
   private static byte[][] mi_moduleDatas;
   private static byte[][] mi_itemDatas;
   private static short[][] mi_mlgs;
   private byte[] mi_itemData;
   private byte[] mi_moduleData;
   private short[][] mi_moduleID;
   private short[] bi_mlg;
   private byte[][] bi_itemData;
   private byte[] bi_moduleData;
   private short[][] bi_moduleID;
   private byte buildItemIndex;
   private static short[][][] bi_moduleIDs;
   private static byte[][] bi_moduleDatas;
   private static byte[][][] bi_itemDatas;
   private static short[][] bi_mlgs;
   private static byte bi_mlgCount;
   private static byte mi_mlgCount;
   /**
    * Next unused row of objDrawTable. Rows are handed out in order and only reused after
    * clearObjDrawTable resets this to 0.
    */
   private static int p_objDrawTable_free = 0;
   private static int p_objDrawTable_head;
   private static int p_objDrawTable_end;
   public static final int OBJ_DRAW_TABLE_LENGTH = 1001;
   /**
    * Each row holds six shorts: previous row, id, x, y, layer and next row. -1 in a link column
    * means there is no neighbour.
    */
   private static short[][] objDrawTable = new short[1001][6];
   /**
    * Node type of each row, parallel to objDrawTable; drawObject switches on it.
    */
   private static byte[] objDrawTable_type = new byte[1001];
   /**
    * Column indices into an objDrawTable row; NODE_HEAD is the previous-link column and NODE_END
    * the next-link column.
    */
   public static final int NODE_HEAD = 0;
   public static final int NODE_ID = 1;
   public static final int NODE_POS_X = 2;
   public static final int NODE_POS_Y = 3;
   public static final int NODE_POS_Z = 4;
   public static final int NODE_END = 5;
   public static final byte NODE_TYPE_BUILD = 1;
   public static final byte NODE_TYPE_OBJ = 0;
   public static final byte NODE_TYPE_BULLET = 2;
   public static final byte NODE_TYPE_CARTOON = 3;
   public static final byte OBJ_IN_BUILD_DATA_BASE = -2;
   public static final byte MAP_LAYER_GROUND = 0;
   public static final byte MAP_LAYER_BUILD = 1;
   public static final byte MAP_LAYER_DATA = 2;
   public static final byte CELL_TYPE_AUTO_ADRESS = 9;
   public static final int COLLISION_CANT_STAND = 1;
   public static final int COLLISION_CANT_THROUGH = 2;
   public static final int COLLISION_THIS_IS_WATER = 4;
   public static final int COLLISION_THIS_IS_HEYE = 8;
   public static final int COLLISION_CAN_FLY = 16;
   public static final int COLLISION_AUTO_REDRESS = 32;
   public static final int COLLISION_OUT_OF_MAP = 64;
   public static final byte CELL_TYPE_COLLISION_NO_THROUGH = 1;
   public static final byte CELL_TYPE_COLLISION_THROUGH = 2;
   public static final byte CELL_TYPE_FLY_ON_SWORD = 3;
   public static final byte CELL_TYPE_WATER = 7;
   private static boolean redraw;
   public static int crowIndex;
   /**
    * Set by paint from its offsets and subtracted from object world positions when objects are
    * drawn.
    */
   public static int topLeftX;
   public static int topLeftY;
   private static Image buffer;
   private static Graphics bg;

   private static int offsetX;
   private static int offsetY;
   private static int startCol;
   private static int endCol;
   private static int startRow;
   private static int endRow;
   private static int bufferWidth;
   private static int bufferHeight;
   public static byte cellWidth = 16;
   public static byte cellHeight = 16;
   private static byte screenWidthByTile;
   private static byte screenHeightByTile;
   private short widthByTile;
   private short heightByTile;
   public static short height;
   public static short width;
   /**
    * Indexed by the mlgId or mlgIndex read from module data in drawBuffer and drawBuild.
    */
   public static ContractionMLG[] mapMLGs;
   public static Image[] imgTemp1 = new Image[3];
   public static Image bgImg;
   public static Image fgImg;
   public static Image xiaochuanImg;// 小船
   /**
    * Pixels the small boat moves right per paint call in a boat state; dachuanSpeed is the same
    * for the big boat moving left.
    */
   public static int xiaochuanSpeed;
   public static int dachuanPosX = 0;// 大船的x坐标
   public static Image dachuanImg;// 大船
   public static int dachuanSpeed;

   private static long[] mlgFlag;

   private static int m_prevX0;
   private static int m_prevY0;
   private static int m_prevX1;
   private static int m_prevY1;
   public static byte objPositionIndex;
   /**
    * Tick counter that paces crowIndex in drawBuildLevel.
    */
   public static int logicTime = 0;

   /**
    * Only the list pointers are reset, not the rows. Every insert overwrites all six columns and
    * the type of the row it takes, so stale data is never read.
    */
   public static void clearObjDrawTable() {
      p_objDrawTable_head = -1;
      p_objDrawTable_end = -1;
      p_objDrawTable_free = 0;
   }

   /**
    * Fills every row with -1 and then empties the list. The row contents are not needed for
    * correctness, because inserts overwrite them.
    */
   public static void initObjDrawTable() {
      for (int i = 0; i < objDrawTable.length; ++i) {
         objDrawTable_type[i] = -1;

         for (int j = 0; j < objDrawTable[i].length; ++j) {
            objDrawTable[i][j] = -1;
         }
      }

      clearObjDrawTable();
   }

   /**
    * Inserts one entry into the sorted list and returns false when all 1001 rows are taken. Any
    * layer other than 0, 50 or 100 is stored as 50. The walk stops at the first node the new entry
    * must precede, so entries with equal layer and y keep their insertion order.
    */
   public static boolean insertDrawObject(short id, byte type, short posX, short posY, short layer) {
      if (layer != 0) {
         if (layer != 50) {
            if (layer != 100) {
               layer = 50;
            }
         }
      }

      if ((p_objDrawTable_free < 0) || (p_objDrawTable_free >= objDrawTable.length)) {
         return false;
      } else if (p_objDrawTable_head >= 0) {
         int node;
         // Walks forward from the head until countObjDrawOrder says the new entry goes first. For
         // example, with nodes at (layer 50, y 100) and (50, 200), inserting (50, 150) stops at
         // the second node.
         for (node = p_objDrawTable_head; !countObjDrawOrder(posX, posY, layer, objDrawTable[node][2], objDrawTable[node][3], objDrawTable[node][4]); node = objDrawTable[node][5]) {
            if (objDrawTable[node][5] == -1) {
               // reached the tail: append the new node after it
               objDrawTable[p_objDrawTable_free][0] = (short) node;
               objDrawTable[p_objDrawTable_free][1] = id;
               objDrawTable[p_objDrawTable_free][2] = posX;
               objDrawTable[p_objDrawTable_free][3] = posY;
               objDrawTable[p_objDrawTable_free][4] = layer;
               objDrawTable[p_objDrawTable_free][5] = -1;
               objDrawTable_type[p_objDrawTable_free] = type;
               objDrawTable[node][5] = (short) p_objDrawTable_free;
               ++p_objDrawTable_free;
               return true;
            }
         }

         // insert the new node in front of "node"
         short prev = objDrawTable[node][0];
         objDrawTable[p_objDrawTable_free][0] = prev;
         objDrawTable[p_objDrawTable_free][1] = id;
         objDrawTable[p_objDrawTable_free][2] = posX;
         objDrawTable[p_objDrawTable_free][3] = posY;
         objDrawTable[p_objDrawTable_free][4] = layer;
         objDrawTable[p_objDrawTable_free][5] = ((short) node);
         objDrawTable_type[p_objDrawTable_free] = type;
         objDrawTable[node][0] = ((short) p_objDrawTable_free);
         if (objDrawTable[p_objDrawTable_free][0] < 0) {
            p_objDrawTable_head = p_objDrawTable_free;
         } else {
            objDrawTable[prev][5] = ((short) p_objDrawTable_free);
         }

         ++p_objDrawTable_free;
         return true;
      } else {
         // The list is empty, so the new row is both the only node and the head.
         objDrawTable[p_objDrawTable_free][0] = -1;
         objDrawTable[p_objDrawTable_free][1] = id;
         objDrawTable[p_objDrawTable_free][2] = posX;
         objDrawTable[p_objDrawTable_free][3] = posY;
         objDrawTable[p_objDrawTable_free][4] = layer;
         objDrawTable[p_objDrawTable_free][5] = -1;
         objDrawTable_type[p_objDrawTable_free] = type;
         p_objDrawTable_head = p_objDrawTable_free;
         ++p_objDrawTable_free;
         return true;
      }
   }

   /**
    * Returns true when entry 1 must be drawn before entry 2. Layer 100 always sorts after layers 0
    * and 50. A lower layer sorts first, and equal layers sort by smaller y. For example, (layer 0,
    * y 300) precedes (layer 50, y 10), while (100, 10) never precedes (50, 300).
    */
   private static boolean countObjDrawOrder(short x1, short y1, short layer1, short x2, short y2, short layer2) {
      return (layer1 != 100 || layer2 == 100) && (layer1 != 100 && layer2 == 100 || layer1 <= layer2 && (layer1 < layer2 || y1 < y2));
   }

   public static void clearBuildDrawPosInfo() {
   }

   /**
    * The offsets become topLeftX and topLeftY for object drawing. The background is centred on x
    * 240, half of the 480 px screen width.
    */
   public static void paint(Graphics g, int offsetX, int offsetY) {
      topLeftX = offsetX;
      topLeftY = offsetY;
      if (bgImg != null) {
         g.drawImage(bgImg, 240, 0, Graphics.HCENTER | Graphics.TOP);
      }
      // The sea levels here match the sea test in loadLevel. Boats move on every paint in these
      // states, even when xinDialogIndex hides them.
      if ((CGame.gameState == 4 || CGame.gameState == 8 || CGame.gameState == 9 || CGame.gameState == 11
            || CGame.gameState == 16 || CGame.gameState == 17)
            && (CGame.curLevelID < 3 || CGame.curLevelID == 30 || CGame.curLevelID == 34)) {
         if (CGame.xinDialogIndex < 11) {
            // 小船出现
            CGame.drawImage(g, xiaochuanImg, 0, 0, xiaochuanImg.getWidth(), xiaochuanImg.getHeight(), xiaochuanPosX,
                  150, 0, 0);
            // 大船出现
            CGame.drawImage(g, dachuanImg, 0, 0, dachuanImg.getWidth(), dachuanImg.getHeight(), dachuanPosX, 165,
                  0, 0);
         }
         // Moving left at speed 3 from 500, the big boat needs 217 paints to pass -150 (a drop of
         // 651 px) before it wraps back to 500.
         dachuanPosX -= dachuanSpeed;
         xiaochuanPosX += xiaochuanSpeed;

         // On wrap each boat restarts just off the opposite edge with a new random speed, so the
         // two boats drift out of step.
         if (dachuanPosX < -150) {
            dachuanPosX = 500;
            dachuanSpeed = Tools.getRandomIntInRegion(2, 3);
         }
         if (xiaochuanPosX > 500) {
            xiaochuanPosX = -120;
            xiaochuanSpeed = Tools.getRandomIntInRegion(1, 2);
         }
      }
      // Translucent black (alpha 0x66) dims the scene during an enemy encounter while
      // XEnemy.is_fenluST is set and breakBalck is not.
      if ((CGame.curEnemy != null) && ((CGame.gameState == 4) || (CGame.gameState == 8)
            || (CGame.gameState == 9) || (CGame.gameState == 11)
            || (CGame.gameState == 16) || (CGame.gameState == 17))) {
         if (!CGame.breakBalck && XEnemy.is_fenluST) {
            Tools.fillPolygon(g, 0, 0, 480, dConfig.S_HEIGHT, 0x66000000);
         }
      }
      // On level 40, outside state 9, dialog indexes 1 to 8 dim the scene more heavily (alpha
      // 0x99).
      if (CGame.curLevelID == 40) {
         if (CGame.gameState != 9) {
            if (CGame.dialogIndex == 1) {
               Tools.fillPolygon(g, 0, 0, 480, dConfig.S_HEIGHT, 0x99000000);
            } else if (CGame.dialogIndex == 2) {
               Tools.fillPolygon(g, 0, 0, 480, dConfig.S_HEIGHT, 0x99000000);
            } else if (CGame.dialogIndex == 3) {
               Tools.fillPolygon(g, 0, 0, 480, dConfig.S_HEIGHT, 0x99000000);
            } else if (CGame.dialogIndex == 4) {
               Tools.fillPolygon(g, 0, 0, 480, dConfig.S_HEIGHT, 0x99000000);
            } else if (CGame.dialogIndex == 5) {
               Tools.fillPolygon(g, 0, 0, 480, dConfig.S_HEIGHT, 0x99000000);
            } else if (CGame.dialogIndex == 6) {
               Tools.fillPolygon(g, 0, 0, 480, dConfig.S_HEIGHT, 0x99000000);
            } else if (CGame.dialogIndex == 7) {
               Tools.fillPolygon(g, 0, 0, 480, dConfig.S_HEIGHT, 0x99000000);
            } else if (CGame.dialogIndex == 8) {
               Tools.fillPolygon(g, 0, 0, 480, dConfig.S_HEIGHT, 0x99000000);
            }
         }
      }
      Map.drawBuildLevel(g);
      // When XHero.is_shimingST is set, everything drawn so far is cleared and only the hero is
      // painted on top.
      if (XHero.is_shimingST) {
         CGame.cls(g, 0);
         CGame.curHero.paint(g, CGame.curHero.baseInfo[XObject.INFO_OBJ_X], CGame.curHero.baseInfo[XObject.INFO_OBJ_Y]);
      }
   }

   /**
    * Scenery objects and builds are drawn first. Then come the fgImg overlay and the KO image.
    * Last, the second pass draws heroes, enemies and items over them.
    */
   private static void drawBuildLevel(Graphics g) {
      // Nothing is drawn when CGame.onlyDrawSomeBody is set.
      int i = 0;
      if (!CGame.onlyDrawSomeBody) {
         drawObject(g);
         if (CGame.gameState == 4) {
            logicTime++;
            // advance the crow animation every third tick
            if (logicTime % 3 == 1) {
               logicTime = 1;
               crowIndex++;
            }
         }
         if (crowIndex >= 3) {
            crowIndex = 0;
         }
         // Level 40 and above draw no foreground; loadLevel also gives those levels the "mapbg2"
         // background.
         if (CGame.curLevelID < 40) {
            g.drawImage(fgImg, 240, dConfig.S_HEIGHT, Graphics.HCENTER | Graphics.BOTTOM);
         }
         // The KO image is drawn once for each of the 13 showFontTime entries that is still
         // positive, always at the screen centre.
         for (; i < 13; i++) {
            if (CGame.curHero.showFontTime[i] > 0) {
               g.drawImage(CGame.koImg, 240, dConfig.S_HEIGHT_HALF, Graphics.HCENTER | Graphics.VCENTER);
            }
         }
         drawObject(g, true);
         return;
      }
   }

   private static void drawGroundLevel(Graphics g, int startCol, int startRow, int endCol, int endRow) {
   }

   /**
    * Counts the tiles needed to cover the screen. A partial tile rounds up, and one more is added
    * for scrolling: with 480 px and 16 px cells that gives 30 plus 1, so 31.
    */
   private static void initMap() {
      screenWidthByTile = (byte) (480 / cellWidth);
      screenHeightByTile = (byte) (dConfig.S_HEIGHT / cellHeight);
      if (480 % cellWidth != 0) {
         screenWidthByTile++;
      }
      if (dConfig.S_HEIGHT % cellHeight != 0) {
         screenHeightByTile++;
      }
      screenWidthByTile++;
      screenHeightByTile++;

      redraw = true;
      initBuffer();
   }

   public static void drawSmallMap(Graphics g, int offX, int offY, int viewW, int viewH, int map_x, int map_y) {
   }

   /** 载入关卡场景: 一屏大的地图, 背景 (海边关有两条船) 与前景图 */
   public static void loadLevel(int level) {
      // Replaces any earlier map array with one Map exactly one screen in size, 30 tiles wide at
      // 16 px cells.
      map = new Map[] { new Map() };
      current_map = 0;
      width = 480;
      height = dConfig.S_HEIGHT;
      map[0].widthByTile = (short) (width / cellWidth);
      map[0].heightByTile = (short) (height / cellHeight);
      boolean sea = level < 3 || level == 30 || level == 34;
      // Level 40 and above load "mapbg2", sea levels load "mapbg0" and all others load "mapbg1".
      bgImg = Tools.loadImage("mapbg" + (level >= 40 ? 2 : sea ? 0 : 1));
      fgImg = Tools.loadImage("mapfg");
      xiaochuanImg = Tools.loadImage("xiaochuan");
      dachuanImg = Tools.loadImage("dachuan");
      // The boats start off-screen on opposite sides: the small one at -120 moving right, the big
      // one at 500 moving left.
      xiaochuanPosX = -120;
      dachuanPosX = 500;
      xiaochuanSpeed = Tools.getRandomIntInRegion(1, 2);
      dachuanSpeed = Tools.getRandomIntInRegion(2, 3);
   }

   private static void initBuffer() {
      // Width is the screen plus one cell when 480 divides evenly (496 at 16 px), otherwise two
      // cells past the whole cells. Height gets two extra cells in both cases.
      int bufferW = 480 % cellWidth == 0 ? 480 + cellWidth : (480 / cellWidth + 2) * cellWidth;
      int bufferH = dConfig.S_HEIGHT % cellHeight == 0 ? dConfig.S_HEIGHT + (cellHeight * 2) : (dConfig.S_HEIGHT / cellHeight + 2) * cellHeight;

      // The image is recreated when either size differs from the stored ones. destoryBuffer
      // zeroes them, so the next call recreates it.
      if ((bufferW != bufferWidth) || (bufferH != bufferHeight)) {
         bufferWidth = bufferW;
         bufferHeight = bufferH;

         buffer = Image.createImage(bufferWidth, bufferHeight);
         bg = buffer.getGraphics();
      }
   }

   /**
    * Drops this class's references to the buffer image and its Graphics.
    */
   public static void destoryBuffer() {
      bufferWidth = 0;
      bufferHeight = 0;
      bg = null;
      buffer = null;
   }

   /**
    * Renders ground tiles in the given range into the wrap-around buffer. The range is first
    * clamped to the map. Positions are taken modulo the buffer size, so with a 496 px buffer,
    * column 40 starts at 640 % 496 = 144 and later columns wrap back to 0.
    */
   private static void drawBuffer(int startCol, int startRow, int endCol, int endRow) {
      if (startCol < 0) {
         startCol = 0;
      }
      if (startRow < 0) {
         startRow = 0;
      }
      if (endCol >= Map.map[current_map].widthByTile) {
         endCol = Map.map[current_map].widthByTile - 1;
      }
      if (endRow >= Map.map[current_map].heightByTile) {
         endRow = Map.map[current_map].heightByTile - 1;
      }
      int tile = 0;
      int tileIndex = 0;
      int mlgId = 0;
      int moduleId = 0;
      int action = 0;
      int x0 = startCol * Map.map[current_map].cellWidth % bufferWidth;
      int y0 = startRow * Map.map[current_map].cellHeight % bufferHeight;
      int x = x0;
      int y = y0;
      for (int startRowCount = startRow; startRowCount <= endRow; startRowCount++) {
         x = x0;
         for (int startColCount = startCol; startColCount <= endCol; startColCount++) {

            tile = Map.map[current_map].groundData[startRowCount * Map.map[current_map].widthByTile + startColCount] & 0xFF;
            if (tile > -1) {
               // Each ground item is two bytes, an action then a tile index. Each action is two
               // more bytes: mlgId indexes mapMLGs and moduleId is passed to drawModule.
               action = Map.map[current_map].mi_itemData[(tile << 1)] & 0xFF;
               tileIndex = Map.map[current_map].mi_itemData[(tile << 1) + 1] & 0xFF;
               mlgId = Map.map[current_map].mi_moduleData[(action << 1)] & 0xFF;
               moduleId = Map.map[current_map].mi_moduleData[(action << 1) + 1] & 0xFF;
               if ((Map.mapMLGs[mlgId] == null) || (null == Map.mapMLGs[mlgId])) {
                  System.out.println(">> MLGID = " + mlgId);
               } else {
                  // Anchor 20 is Graphics.TOP | Graphics.LEFT, so the module's top-left lands on
                  // the buffer cell.
                  Map.mapMLGs[mlgId].drawModule(Map.bg, moduleId, x, y, 20, tileIndex);
               }
            }
            x += Map.map[current_map].cellWidth;
            // Wrap the write position back to the buffer's left edge, matching the modulo used for
            // x0.
            if (x >= bufferWidth) {
               x -= bufferWidth;
            }
         }
         y += Map.map[current_map].cellHeight;
         if (y >= bufferHeight) {
            y -= bufferHeight;
         }
      }
   }

   /**
    * Draws every item of one build at screen position x, y. The bytes are read signed, so offsets
    * run from -128 to 127. Module pairs in bi_moduleData use the same layout as the ground module
    * data.
    */
   private static void drawBuild(Graphics g, int x, int y, int buildId) {
      int itemCount = Map.map[current_map].bi_itemData[buildId].length >> 2;
      for (int item = 0; item < itemCount; item++) {
         // each build item is four bytes: action, tile index, x offset, y offset
         int base = item << 2;
         byte action = Map.map[current_map].bi_itemData[buildId][base];
         byte tileIndex = Map.map[current_map].bi_itemData[buildId][base + 1];
         byte offX = Map.map[current_map].bi_itemData[buildId][base + 2];
         byte offY = Map.map[current_map].bi_itemData[buildId][base + 3];
         byte mlgIndex = Map.map[current_map].bi_moduleData[action << 1];
         byte moduleIndex = Map.map[current_map].bi_moduleData[(action << 1) + 1];
         Map.mapMLGs[mlgIndex].drawModule(g, moduleIndex, x + offX, offY + y, 20, tileIndex);
      }
   }

   public static void updateBuffer(int newOffsetX, int newOffsetY,
         boolean updateNow) {
   }

   /**
    * Afterwards the clip is set to the full 480 px screen, not to the caller's previous clip.
    */
   private static void copyFromBackImage(Graphics g, int imgX, int imgY, int w, int h, int x, int y) {
      // Clips to the target rectangle and draws the whole buffer shifted so that buffer pixel
      // (imgX, imgY) lands at (x, y). Only that region shows.
      g.setClip(x, y, w, h);

      g.drawImage(Map.buffer, x - imgX, y - imgY, Graphics.LEFT | Graphics.TOP);
      g.setClip(0, 0, 480, dConfig.S_HEIGHT);
   }

   /**
    * Second pass over the list. Animation 27 objects are moved to the sky layer and painted.
    * Otherwise only heroes, enemies and XDaoju items are painted, and others leave the switch.
    * This pass does not check FL_VISIBLE.
    */
   private static void drawObject(Graphics g, boolean secondPass) {
      if (Map.p_objDrawTable_head >= 0) {
         boolean b_drawIt = false;
         int i = p_objDrawTable_head;
         while (!b_drawIt) {
            short objId = objDrawTable[i][1];

            switch (objDrawTable_type[i]) {
            case NODE_TYPE_OBJ: {
               XObject obj = CGame.getObject(objId);
               if (null != obj && obj.baseInfo[XObject.INFO_OBJ_ANIMATION_ID] == 27) {
                  obj.setLayer(XObject.LAYER_SKY);
               } else {
                  if (!(obj instanceof XHero) && !(obj instanceof XEnemy) && !(obj instanceof XDaoju)) {
                     break;
                  }
               }

               if ((null != obj) && (!obj.checkFlag(XObject.FL_DIED))) {
                  obj.paint(g, obj.baseInfo[XObject.INFO_OBJ_X] - topLeftX, obj.baseInfo[XObject.INFO_OBJ_Y] - topLeftY);
               }

            }
               break;
            case NODE_TYPE_BUILD:
               // Builds are drawn again in this pass, relative to the XCamera position rather than
               // topLeftX and topLeftY, so they also appear over fgImg and the KO image.
               drawBuild(g, objDrawTable[i][NODE_POS_X] - XCamera.getCameraX(), objDrawTable[i][NODE_POS_Y] - XCamera.getCameraY(), objId);
               break;
            }
            // Follows the next link; the walk ends at the tail, whose link is -1. Types 2 and 3
            // match no case and are skipped.
            i = objDrawTable[i][5];
            if (i < 0) {
               b_drawIt = true;
            }
         }

      }
   }

   /**
    * First pass: paints visible, living objects that the second pass leaves out, plus every build,
    * in list order, so lower layers and smaller y come out beneath.
    */
   private static void drawObject(Graphics g) {
      if (Map.p_objDrawTable_head >= 0) {
         boolean b_drawIt = false;
         int i = p_objDrawTable_head;
         while (!b_drawIt) {
            short objId = objDrawTable[i][1];

            switch (objDrawTable_type[i]) {
            case NODE_TYPE_OBJ:
               XObject obj = CGame.getObject(objId);

               // heroes, enemies, items and type 27 are drawn in the second pass
               if ((null != obj) && (!(obj instanceof XHero)) && (!(obj instanceof XEnemy)) && (!(obj instanceof XDaoju))
                     && (obj.baseInfo[XObject.INFO_OBJ_ANIMATION_ID] != 27) && obj.checkFlag(XObject.FL_VISIBLE)
                     && (!obj.checkFlag(XObject.FL_DIED))) {
                  obj.paint(g, obj.baseInfo[XObject.INFO_OBJ_X] - topLeftX, obj.baseInfo[XObject.INFO_OBJ_Y] - topLeftY);
               }
               break;

            case NODE_TYPE_BUILD:
               drawBuild(g, objDrawTable[i][NODE_POS_X] - XCamera.getCameraX(), objDrawTable[i][NODE_POS_Y] - XCamera.getCameraY(), objId);
               break;
            }
            i = objDrawTable[i][5];
            if (i < 0) {
               b_drawIt = true;
            }
         }

      }
   }

   /**
    * Returns -1 for every input.
    */
   public static int getLayerData(byte dataType, int x, int y) {
      return -1;
   }

   /**
    * Collects the pixel centre of each physics cell equal to type as consecutive x, y pairs; no
    * match gives a zero-length array. With 30 tiles across and 16 px cells, cell 65 is column 5,
    * row 2, giving (88, 40).
    */
   public static int[] getSpecialCellGather(int type) {
      Vector cellV = new Vector();
      short mapwidth_tile = Map.map[Map.current_map].widthByTile;
      byte mapcellwidth = Map.map[Map.current_map].cellWidth;
      byte mapcellheight = Map.map[Map.current_map].cellHeight;
      for (int i = 0; i < Map.map[Map.current_map].phyData.length; i++) {
         if (Map.map[Map.current_map].phyData[i] == (byte) type) {
            cellV.addElement(new int[] {
                  (i % mapwidth_tile) * mapcellwidth + (mapcellwidth / 2),
                  (i / mapwidth_tile) * mapcellheight + (mapcellheight / 2) });
         }
      }

      // Flattens the Vector into pairs: entry i fills indexes 2i and 2i + 1.
      int[] cellGather = new int[cellV.size() * 2];
      for (int i = 0; i < cellV.size(); i++) {
         cellGather[(i << 1) + 0] = ((int[]) cellV.elementAt(i))[0];
         cellGather[(i << 1) + 1] = ((int[]) cellV.elementAt(i))[1];
      }
      return cellGather;
   }

   /**
    * Converts world pixels to a flat cell index, row times widthByTile plus column. With 16 px
    * cells and 30 tiles across, (100, 50) gives 3 * 30 + 6 = 96.
    */
   public static int getCurMapPos(int worldX, int worldY) {
      return (worldY / map[current_map].cellWidth)
            * (map[current_map].widthByTile) + (worldX / map[current_map].cellHeight);
   }

   public static int getHeigthByTitle() {
      return Map.map[Map.current_map].heightByTile;
   }

   public static int getWidthByTitle() {
      return Map.map[Map.current_map].widthByTile;
   }

   public static int getMapWidth() {
      return Map.map[Map.current_map].width;
   }

   public static int getMapHeight() {
      return Map.map[Map.current_map].height;
   }

   public static int getCellWidth() {
      return Map.map[Map.current_map].cellWidth;
   }

   public static int getCellHeight() {
      return Map.map[Map.current_map].cellHeight;
   }

   /**
    * Writes ground or physics data at a flat cell index. The build layer and any other type are
    * ignored.
    */
   private static void setLayer(byte dataType, byte newData, int cellIndex) {
      switch (dataType) {
      case Map.MAP_LAYER_GROUND:
         Map.map[Map.current_map].groundData[cellIndex] = newData;
         break;

      case Map.MAP_LAYER_DATA:
         Map.map[Map.current_map].phyData[cellIndex] = newData;
         break;
      }
   }

   public static short setLayerData(byte dataType, int xAddress, int yAddress, byte newData) {
      return 0;
   }

   /**
    * Writes by flat index with no check of the value and returns the same index.
    */
   public static short setLayerData(byte dataType, short p_tableIndex, byte newData) {
      setLayer(dataType, newData, p_tableIndex);
      return p_tableIndex;
   }

   /**
    * For x 4, y 2 on a 30-wide map the key is 30 * 2 + 4 = 64. A rejected value returns -1 and
    * writes nothing.
    */
   public static short setLayerDataByGrid(byte dataType, int xByGrid, int yByGrid, byte newData) {
      // ground and build layers are checked against the size of their item tables; physics data is not
      int upper = 0;
      if (dataType == Map.MAP_LAYER_GROUND) {
         upper = Map.map[Map.current_map].mi_itemData.length >> 1;
      } else if (dataType == Map.MAP_LAYER_BUILD) {
         upper = Map.map[Map.current_map].bi_itemData.length;
      }
      // upper becomes the largest valid item index. For example, 20 ground items (40 bytes) allow
      // values 0 to 19.
      upper--;
      if (dataType != Map.MAP_LAYER_DATA && newData > upper) {
         String layerName = dataType == MAP_LAYER_GROUND ? "MAP" : (dataType == MAP_LAYER_BUILD ? "BUILD" : "DATA");
         System.out.println("ERROR! setLayerData():value is invalid, exceed the max index, oprate \"" + layerName + "\", value="
               + newData);
         return -1;
      }
      int key = Map.map[Map.current_map].widthByTile * yByGrid + xByGrid;
      setLayer(dataType, newData, key);
      return (short) key;
   }

   public static Map getCurrent() {
      return Map.map[Map.current_map];
   }

   public static void setCurrent(int mapID) {

   }

   /**
    * Allocates empty slots only; loadLevel later replaces the array with its own one-element
    * array.
    */
   public static void initGlobalData(int mapCount) {
      Map.map = new Map[mapCount];
   }

   public static void destroy(int mapID) {

   }

   /**
    * Clears this map's arrays and its slots in the static per-item tables, chosen by mapItemIndex
    * and buildItemIndex. Those static tables must already be allocated.
    */
   private void destroy() {

      this.groundData = null;
      this.buildData = null;
      this.phyData = null;

      this.mi_mlg = null;
      this.mi_moduleData = null;
      this.mi_itemData = null;

      Map.mi_mlgs[this.mapItemIndex] = null;
      Map.mi_moduleDatas[this.mapItemIndex] = null;
      Map.mi_itemDatas[this.mapItemIndex] = null;

      this.bi_mlg = null;
      this.bi_moduleData = null;
      this.bi_itemData = null;

      Map.bi_mlgs[this.buildItemIndex] = null;
      Map.bi_moduleDatas[this.buildItemIndex] = null;
      Map.bi_itemDatas[this.buildItemIndex] = null;

   }

   /**
    * Returns 0, which has none of the COLLISION_* bits set, for every cell.
    */
   public static int isCollisionExceptRoll(int tilePhxTypeAddr1_w, int tilePhxTypeAddr2_h) {
      return 0;
   }

   public static int isCollision(int tilePhxTypeAddr1_w, int tilePhxTypeAddr2_h) {
      return 0;
   }
}
