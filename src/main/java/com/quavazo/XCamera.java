/*
 * Keeps one shared viewport in static fields and moves it on each updateCamera call, either easing
 * it toward a followed object or stepping it toward a scripted destination. Placed XCamera objects
 * act as zones. doStop makes one the current camera when the followed object is inside its active
 * area, and setCamera turns that zone's box and lock flags into a lock box that bounds the
 * viewport. doMove and doWait hand control back to the default box. initCamera must run first
 * because it allocates camera_box and default_box, and setCamera must run before updateCamera
 * reads the lock box.
 */
package com.quavazo;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class XCamera extends XObject {

   public static final int CF_1 = 10;
   public static final int CF_2 = 5;
   public static final int PRO_ACTIVE_VARIABLE = 25;
   public static final int PRO_CAMERA_ADJUST_X = 27;
   public static final int PRO_CAMERA_ADJUST_Y = 28;
   public static final int PRO_CLOSE_VARIABLE = 26;
   public static final int PRO_LENGTH = 29;
   /**
    * Viewport as left, top, right, bottom. setCameraXY rewrites this same array in place, so a
    * reference obtained from getCameraBox sees later moves.
    */
   public static short[] camera_box;
   private static short camera_h;
   /**
    * Bounds the follow target in updateCamera, laid out like camera_box, and replaced whole by
    * setCameraLockBox.
    */
   private static short[] camera_lock_box;
   private static short camera_w;
   private static short camera_x;
   private static short camera_y;
   /**
    * Zone currently constraining the camera, or null when default_box applies.
    */
   private static XCamera cur_camera;
   private static short[] default_box;
   private static boolean isInAutoMove = false;
   private static XObject obj_followed = null;
   public static int CAMERA_SPEED = 10;
   /**
    * -1 means no destination. The old-position pair also starts at -1, so the first step is not
    * mistaken for a stalled one.
    */
   private static short autoMove_dstX = -1;
   private static short autoMove_dstY = -1;
   private static short autoMove_oldX = -1;
   private static short autoMove_oldY = -1;
   private static short autoMove_speed = 0;
   private static XObject objScriptAutoMove;
   public byte[] lock_info;


   /**
    * Advances a scripted move by one step of autoMove_speed and returns true when no move is
    * running or this call finished it. Example: from (0,0) toward (100,0) at speed 30 the camera
    * goes to 30, 60 and 90, then snaps to 100 because it is less than 30 away, and the move ends.
    */
   public static boolean cameraAutoMove() {
      boolean cameraAutoMove_isEnd = true;
      if(isInAutoMove) {
         int next_x = camera_x;
         int next_y = camera_y;
         // a position unchanged since the last step (e.g. clamped at the map edge) ends the move
         if(next_x != autoMove_oldX || next_y != autoMove_oldY) {
            if(Tools.getDistance(autoMove_dstX - next_x, autoMove_dstY - next_y) < autoMove_speed) {
               next_x = autoMove_dstX;
               next_y = autoMove_dstY;
            } else {
               autoMove_oldX = (short)next_x;
               autoMove_oldY = (short)next_y;
               // The y difference goes in negated, and the sine step is negated back when it is
               // added.
               int angle = Tools.arcTan(autoMove_dstX - next_x, -(autoMove_dstY - next_y));
               next_x += Tools.lenCos(autoMove_speed, angle);
               next_y += -Tools.lenSin(autoMove_speed, angle);
               cameraAutoMove_isEnd = false;
            }
         }

         setCameraXY((short)next_x, (short)next_y);
         // Ending dereferences the object given to setCameraAutoMove to clear its script flag, and
         // it leaves the auto-move speed in place as the follow speed CAMERA_SPEED.
         if(cameraAutoMove_isEnd) {
            objScriptAutoMove.isInScriptRunning = false;
            autoMove_dstX = -1;
            autoMove_dstY = -1;
            CAMERA_SPEED = autoMove_speed;
            autoMove_speed = 0;
            objScriptAutoMove = null;
            isInAutoMove = false;
         }
      }

      return cameraAutoMove_isEnd;
   }

   public static short[] getCameraBox() {
      return camera_box;
   }

   public static int getCameraX() {
      return camera_x;
   }

   public static int getCameraY() {
      return camera_y;
   }

   /**
    * The start position is stored without clamping. default_box is left to be filled by
    * setCameraDefaultBox, and any previous zone is dropped.
    */
   public static void initCamera(short x, short y, short w, short h) {
      camera_x = x;
      camera_y = y;
      camera_w = w;
      camera_h = h;
      camera_box = new short[4];
      camera_box[0] = camera_x;
      camera_box[1] = camera_y;
      camera_box[2] = (short)(camera_x + camera_w);
      camera_box[3] = (short)(camera_y + camera_h);
      default_box = new short[4];
      cur_camera = null;
   }

   /**
    * Builds the lock box one edge at a time. lock_info holds flags in the order left, right, top,
    * bottom; a flag of 1 takes that edge from the zone's active box, and any other value takes it
    * from default_box. Example: flags {1,0,1,1}, zone box (100,0,600,300), default (0,0,2000,480)
    * and adjusts 10 and 20 give (90,-20,2010,320).
    */
   public static void setCamera(XCamera cam, boolean isUpdate) {
      cur_camera = cam;
      byte[] cf_arr;
      short[] cf_box;
      // With no zone every flag is 1 and the source box is default_box itself, so the lock box
      // equals default_box with no adjustment.
      if(cur_camera == null) {
         cf_box = default_box;
         cf_arr = new byte[]{1, 1, 1, 1};
      } else {
         cf_box = cur_camera.getActivateBox();
         cf_arr = cur_camera.lock_info;
      }

      short cf_left;
      short cf_top;
      short cf_right;
      short cf_bottom;
      if(cf_arr[0] == 1) {
         cf_left = cf_box[0];
      } else {
         cf_left = default_box[0];
      }

      if(cf_arr[2] == 1) {
         cf_top = cf_box[1];
      } else {
         cf_top = default_box[1];
      }

      if(cf_arr[1] == 1) {
         cf_right = cf_box[2];
      } else {
         cf_right = default_box[2];
      }

      if(cf_arr[3] == 1) {
         cf_bottom = cf_box[3];
      } else {
         cf_bottom = default_box[3];
      }

      if(cur_camera != null) {
         cf_left = (short)(cf_left - cur_camera.property[PRO_CAMERA_ADJUST_X]);
         cf_top = (short)(cf_top - cur_camera.property[PRO_CAMERA_ADJUST_Y]);
         cf_right = (short)(cf_right + cur_camera.property[PRO_CAMERA_ADJUST_X]);
         cf_bottom = (short)(cf_bottom + cur_camera.property[PRO_CAMERA_ADJUST_Y]);
      }

      setCameraLockBox(new short[]{cf_left, cf_top, cf_right, cf_bottom}, isUpdate);
   }

   public static void setCameraAutoMove(XObject obj, short x, short y, short speed) {
      isInAutoMove = true;
      objScriptAutoMove = obj;
      // Stores the viewport's top-left for the given point, using the literal 240 as the x offset
      // and dConfig.S_HEIGHT_HALF as the y offset. While the move runs, updateCamera stops
      // following.
      autoMove_dstX = (short)(x - 240);
      autoMove_dstY = (short)(y - dConfig.S_HEIGHT_HALF);
      autoMove_oldX = -1;
      autoMove_oldY = -1;
      autoMove_speed = speed;
   }

   public static void setCameraDefaultBox(int left, int top, int width, int height) {
      default_box[0] = (short)left;
      default_box[1] = (short)top;
      default_box[2] = (short)(left + width);
      default_box[3] = (short)(top + height);
   }

   /**
    * Swaps the followed object, then lets the current zone test it against its active box, which
    * may release the zone before any snap. Returns true only when isUpdate caused a snap.
    */
   public static boolean setCameraFollowBy(XObject obj, boolean isUpdate) {
      boolean setCameraFollowBy_isEnd = true;
      if(obj != obj_followed) {
         obj_followed = obj;
      }

      if(cur_camera != null) {
         cur_camera.doMove();
      }

      if(isUpdate) {
         updateCamera(true);
      } else {
         setCameraFollowBy_isEnd = false;
      }

      return setCameraFollowBy_isEnd;
   }

   /**
    * Returns isUpdate. With false, the new box only takes effect at the next updateCamera call.
    */
   private static boolean setCameraLockBox(short[] lock_box, boolean isUpdate) {
      boolean setCameraLockBox_isEnd = true;
      camera_lock_box = lock_box;
      if(isUpdate) {
         updateCamera(true);
      } else {
         setCameraLockBox_isEnd = false;
      }

      return setCameraLockBox_isEnd;
   }

   /**
    * Clamps to zero first and to the map's far edge second. On a map narrower than the viewport
    * the far-edge limit wins and the coordinate goes negative; for example, map width 400 with
    * camera_w 480 gives -80.
    */
   public static void setCameraXY(short x, short y) {
      camera_x = x;
      camera_y = y;
      if(camera_x < 0) {
         camera_x = 0;
      }

      if(camera_y < 0) {
         camera_y = 0;
      }

      if(camera_x > (short)(Map.getMapWidth() - camera_w)) {
         camera_x = (short)(Map.getMapWidth() - camera_w);
      }

      if(camera_y > (short)(Map.getMapHeight() - camera_h)) {
         camera_y = (short)(Map.getMapHeight() - camera_h);
      }

      camera_box[0] = camera_x;
      camera_box[1] = camera_y;
      camera_box[2] = (short)(camera_x + camera_w);
      camera_box[3] = (short)(camera_y + camera_h);
   }

   /**
    * Follows obj_followed unless a scripted move is running, in which case it runs one auto-move
    * step instead, and returns true once the target is reached. With fast the viewport jumps
    * straight to the target; otherwise each axis moves at most CAMERA_SPEED per call without
    * overshooting.
    */
   public static boolean updateCamera(boolean fast) {
      boolean isArrivePos = false;
      if(obj_followed != null && !isInAutoMove) {
         isArrivePos = true;
         int next_x = camera_x;
         int next_y = camera_y;
         short sx = 0;
         short sy = 0;
         if(obj_followed != null) {
            sx = obj_followed.baseInfo[INFO_OBJ_X];
            sy = obj_followed.baseInfo[INFO_OBJ_Y];
         }

         int x_pos = next_x;
         int y_pos = next_y;
         if(obj_followed != null) {
            // Each case centres the object. camera_w / 10 * 5 rounds down to a multiple of 5, so
            // 475 gives 235 rather than 237. Other direction values leave the target at the
            // current position.
            switch(obj_followed.baseInfo[INFO_OBJ_DIR]) {
            case 0:
               x_pos = sx - camera_w / 10 * 5;
               y_pos = sy - camera_h / 2;
               break;
            case 1:
               x_pos = sx - camera_w / 10 * 5;
               y_pos = sy - camera_h / 2;
               break;
            case 2:
               x_pos = sx - camera_w / 2;
               y_pos = sy - camera_h / 10 * 5;
               break;
            case 3:
               x_pos = sx - camera_w / 2;
               y_pos = sy - camera_h / 10 * 5;
            }
         }

         short lx = camera_lock_box[0];
         short ty = camera_lock_box[1];
         int lw = camera_lock_box[2] - camera_lock_box[0];
         int lh = camera_lock_box[3] - camera_lock_box[1];
         // A lock box no wider than the viewport centres the viewport on it. Lock width 400,
         // camera_w 480 and left 0 give -40, which setCameraXY raises to 0 on a map at least as
         // wide as the viewport.
         if(lw <= camera_w) {
            x_pos = lx + lw / 2 - camera_w / 2;
         } else if(x_pos < lx) {
            x_pos = lx;
         } else if(x_pos + camera_w > lx + lw) {
            x_pos = lx + lw - camera_w;
         }

         if(lh <= camera_h) {
            y_pos = ty + lh / 2 - camera_h / 2;
         } else if(y_pos < ty) {
            y_pos = ty;
         } else if(y_pos + camera_h > ty + lh) {
            y_pos = ty + lh - camera_h;
         }

         if(!fast) {
            if(next_x > x_pos) {
               next_x -= CAMERA_SPEED;
               if(next_x < x_pos) {
                  next_x = x_pos;
               }
            } else if(next_x < x_pos) {
               next_x += CAMERA_SPEED;
               if(next_x > x_pos) {
                  next_x = x_pos;
               }
            }

            if(next_y > y_pos) {
               next_y -= CAMERA_SPEED;
               if(next_y < y_pos) {
                  next_y = y_pos;
               }
            } else if(next_y < y_pos) {
               next_y += CAMERA_SPEED;
               if(next_y > y_pos) {
                  next_y = y_pos;
               }
            }
         } else {
            next_y = y_pos;
            next_x = x_pos;
         }

         // Arrival is judged against the unclamped target, so a target past the map edge still
         // counts as reached once the step lands on it.
         if(next_x != x_pos || next_y != y_pos) {
            isArrivePos = false;
         }

         setCameraXY((short)next_x, (short)next_y);
      } else {
         isArrivePos = cameraAutoMove();
      }

      return isArrivePos;
   }

   /**
    * Returns the camera to default_box without moving it now. It then sets the close system
    * variable to 1 unless its index is negative.
    */
   public void cannelCameraCtrl() {
      setCamera(null, false);
      if(this.property[PRO_CLOSE_VARIABLE] > -1) {
         CGame.systemVariates[this.property[PRO_CLOSE_VARIABLE]] = 1;
      }

   }

   /**
    * Releases this zone and sets state 0 as soon as the followed object's position leaves the
    * active box.
    */
   public void doMove() {
      if(obj_followed != null) {
         short[] box = this.getActivateBox();
         if(!Tools.isPointInRect(obj_followed.baseInfo[INFO_OBJ_X], obj_followed.baseInfo[INFO_OBJ_Y], box[0], box[1], box[2], box[3])) {
            this.cannelCameraCtrl();
            this.setState((short)0);
         }
      }

   }

   /**
    * Takes control only while no zone is current, so an overlapping zone waits until the current
    * one releases. It then sets state 8 and raises the activation system variable.
    */
   public void doStop() {
      if(obj_followed != null && cur_camera == null && this.isInActiveArea(obj_followed)) {
         setCamera(this, false);
         this.setState((short)8);
         if(this.property[PRO_ACTIVE_VARIABLE] > -1) {
            CGame.systemVariates[this.property[PRO_ACTIVE_VARIABLE]] = 1;
         }
      }

   }

   /**
    * Releases unconditionally, because setCamera(null, ...) clears cur_camera even when another
    * zone holds it.
    */
   public void doWait() {
      this.cannelCameraCtrl();
      this.setState((short)10);
   }

   public void getSaveInfo(DataOutputStream out) throws Exception {
      // Active state 8 is saved as 0, and the change is made on the live object as well as in the
      // written data.
      if(this.baseInfo[INFO_OBJ_STATE] == 8) {
         this.baseInfo[INFO_OBJ_STATE] = 0;
      }

      super.getSaveInfo(out);
   }

   /**
    * lock_info takes baseInfo 17 and 18 as left and right and baseInfo 15 and 16 as top and
    * bottom, which matches the order setCamera reads. A negative variable index disables that
    * system-variable write.
    */
   public void initProperty() {
      this.property = new int[PRO_LENGTH];
      this.property[PRO_ACTIVE_VARIABLE] = this.baseInfo[19];
      this.property[PRO_CLOSE_VARIABLE] = this.baseInfo[20];
      this.property[PRO_CAMERA_ADJUST_X] = this.baseInfo[21];
      this.property[PRO_CAMERA_ADJUST_Y] = this.baseInfo[22];
      this.lock_info = new byte[4];
      this.lock_info[0] = (byte)this.baseInfo[17];
      this.lock_info[1] = (byte)this.baseInfo[18];
      this.lock_info[2] = (byte)this.baseInfo[15];
      this.lock_info[3] = (byte)this.baseInfo[16];
   }

   public void parseSaveInfo(DataInputStream in) throws Exception {
      super.parseSaveInfo(in);
   }

   public void setAction() {}

   /**
    * Records the old state for cutOutState and restarts logicRunTime. On ST_OBJ_DIE the object
    * also drops to layer 0, and with a win script it starts PlayerWinDelay at 50.
    */
   public void setState(short newState) {
      this.prev_state = this.baseInfo[INFO_OBJ_STATE];
      this.baseInfo[INFO_OBJ_STATE] = newState;
      this.logicRunTime = 0;
      this.isHurt = true;
      this.setAction();
      if(newState == ST_OBJ_DIE) {
         this.setLayer((short)0);
         if(this.havePlayWinScript) {
            PlayerWinDelay = 50;
            CGame.FPS_SLOWLY_RATE = 10L;
         }
      }

      this.cutInState = newState;
      this.cutOutState = this.prev_state;
   }
}
