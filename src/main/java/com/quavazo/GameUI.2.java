package com.quavazo;

/**
 * Menu logic for the game UI. The shop, main menu, pause and pass screens read the static state
 * kept here.
 */
public class GameUI
{
  public static int curFrame;
  private static XHero curHero;
  /**
   * Frames left during which shop input is ignored after a failed purchase. It is counted down
   * once per doEquipShop call.
   */
  public static int jinbibuzuTime;
  public static boolean pauseMenu;
  public static boolean[] passMenuTouch;
  public static boolean[] shopMenu;

  public static List curList = List.listInstance;
  public static List curList0 = List.listInstance0;
  public static boolean[] pauseMenuIsTouch = null;
  private static boolean good_isBuy = false;
  public static boolean noEnoughMoney = false;
  /**
   * Indexed by CGame.heroIndex, four heroes. Each holds the shop list index of the equipped
   * weapon, or -1 when nothing is equipped.
   */
  public static int[] wepean = { -1, -1, -1, -1 };
  public static int[] locical = { -1, -1, -1, -1 };
  public static int[] goodID = { -1, -1, -1, -1 };
  static short[] weaponDifference = new short[12];
  public static int teacheIndex = -1;

  /**
   * Runs one frame of the equipment shop. While jinbibuzuTime is above zero, the only thing it
   * does is count down, so a "not enough money" notice swallows input for 20 frames.
   */
  public static void doEquipShop()
  {
    if (CGame.mainMenuID == 400)
      CGame.setState((byte)31);
    else if (jinbibuzuTime > 0) {
      jinbibuzuTime -= 1;
      if (jinbibuzuTime <= 0)
        jinbibuzuTime = 0;
    } else {
      // Navigation happens before the difference is computed, so the comparison always matches the
      // item the cursor is now on.
      curList.navigate();
      if (curList.curItem() != null)
        weaponDifference = CGame.curHero.getEquipAddInfo(curList.curItem());
      else
        initWeapDifference();
      // Buy. Money is checked before anything changes, so a refused purchase leaves the bought
      // flags and the equipment as they were.
      if (Key.IsKeyPressed(20480))
      {
        good_isBuy = false;
        short price = curList.curItem().getPrice();
        if (CGame.moneys < price)
        {
          noEnoughMoney = true;
          MusicSound.playSound(6);
          jinbibuzuTime = 20;
          return;
        }
        MusicSound.playSound(5);
        // Moves the tutorial from an even step to the next odd step. Each result is odd and the
        // next test looks for an even value, so one purchase advances it by at most one step.
        if (teacheIndex == 0)
          teacheIndex = 1;
        if (teacheIndex == 2)
          teacheIndex = 3;
        if (teacheIndex == 4)
          teacheIndex = 5;
        if (teacheIndex == 6)
          teacheIndex = 7;
        // The price is deducted first. baoshis is then copied from property[24] so it shows the
        // balance after the purchase.
        curHero.addMoney(-price);
        CGame.baoshis = curHero.property[24];
        switch (CGame.shopID)
        {
        case 0:
          // Skill entries start at offset 10 in skillIsBuy. List index 0 maps to skillIsBuy[10].
          XHero.skillIsBuy[(10 + curList.index())] = true;
          break;
        case 1:
          XHero.weaponIsBuy[curList.index()] = true;
          break;
        case 2:
          XHero.loricaeIsBuy[curList.index()] = true;
          break;
        case 3:
          XHero.goodsIsBuy[curList.index()] = true;
        }

        // Purchases are saved only once the tutorial is over. Purchases made during the tutorial
        // stay in memory only.
        if (CGame.teacheIsOver)
          CGame.saveToRMS("szsg_Name", 1);
         // A bought item is put on straight away.
         switch (CGame.shopID)
        {
        case 0:
          if ((XHero.skillIsBuy[(10 + curList.index())]) && (curList.curItem() != null))
            CGame.curHero.putOnEquip(curList.curItem());
          break;
        case 1:
          if ((XHero.weaponIsBuy[curList.index()]) && (curList.curItem() != null))
          {
            boolean bool = CGame.curHero.putOnEquip(curList.curItem());
            wepean[CGame.heroIndex] = curList.index();
            if (bool)
            {
              // The weapon look is stored as list index + 14, so index 2 gives 16. 13 is written
              // back when no weapon is worn.
              CGame.curHero.baseInfo[6] = (short)((short)wepean[CGame.heroIndex] + 14);
              curList0.setCurrent(0, true);
            }
          }
          break;
        case 2:
          if ((XHero.loricaeIsBuy[curList.index()]) && (curList.curItem() != null) && (CGame.curHero.putOnEquip(curList.curItem())))
          {
            curList0.setCurrent(0, true);
            locical[CGame.heroIndex] = curList.index();
          }
          break;
         case 3:
        if ((XHero.goodsIsBuy[curList.index()]) && (curList.curItem() != null) && (CGame.curHero.putOnEquip(curList.curItem())))
        {
          curList0.setCurrent(0, true);
          goodID[CGame.heroIndex] = curList.index();
        }
      }
      }

      // Toggle. If the selected item is the one already recorded as equipped, it is taken off.
      // Otherwise it is put on, provided it has been bought.
      if ((CGame.shopID != 0) && 
        (Key.IsKeyPressed(8192)))
        switch (CGame.shopID)
        {
        case 0:
          if ((XHero.skillIsBuy[(10 + curList.index())]) && (curList.curItem() != null))
            CGame.curHero.putOnEquip(curList.curItem());
          break;
        case 1:
          if (wepean[CGame.heroIndex] == curList.index())
          {
            // property[28], [29] and [30] are -1 when the weapon, armour and goods slots are
            // empty. Elements 0, 1 and 2 of curList0 hold the items in those slots.
            if (CGame.curHero.property[28] != -1)
            {
              CGame.curHero.putOffEquip(curList0.elementAt(0));
              CGame.curHero.baseInfo[6] = 13;
              wepean[CGame.heroIndex] = -1;
            }
          }
          else if ((XHero.weaponIsBuy[curList.index()]) && (curList.curItem() != null))
          {
            boolean bool = CGame.curHero.putOnEquip(curList.curItem());
            wepean[CGame.heroIndex] = curList.index();
            if (bool)
            {
              CGame.curHero.baseInfo[6] = (short)((short)wepean[CGame.heroIndex] + 14);
              curList0.setCurrent(0, true);
            }
          }
          break;
        case 2:
          if (locical[CGame.heroIndex] == curList.index())
          {
            if (CGame.curHero.property[29] != -1)
            {
              CGame.curHero.putOffEquip(curList0.elementAt(1));
              locical[CGame.heroIndex] = -1;
            }
          }
          else if ((XHero.loricaeIsBuy[curList.index()]) && (curList.curItem() != null) && (CGame.curHero.putOnEquip(curList.curItem())))
          {
            curList0.setCurrent(0, true);
            locical[CGame.heroIndex] = curList.index();
          }
          break;
        case 3:
          if (goodID[CGame.heroIndex] == curList.index())
          {
            if (CGame.curHero.property[30] != -1)
            {
              CGame.curHero.putOffEquip(curList0.elementAt(2));
              goodID[CGame.heroIndex] = -1;
            }
          }
          else if ((XHero.goodsIsBuy[curList.index()]) && (curList.curItem() != null) && (CGame.curHero.putOnEquip(curList.curItem())))
          {
            curList0.setCurrent(0, true);
            goodID[CGame.heroIndex] = curList.index();
          }
          break;
        }
      // These three keys each clear one slot directly: 32 is weapon, 64 is armour, 256 is goods.
      // The slot is cleared whatever the list cursor is on.
      if ((Key.IsKeyPressed(32)) && 
        (CGame.curHero.property[28] != -1)) {
        CGame.curHero.putOffEquip(curList0.elementAt(0));
        CGame.curHero.baseInfo[6] = 13;
        wepean[CGame.heroIndex] = -1;
      }

      if ((Key.IsKeyPressed(64)) && 
        (CGame.curHero.property[29] != -1)) {
        CGame.curHero.putOffEquip(curList0.elementAt(1));
        locical[CGame.heroIndex] = -1;
      }

      if ((Key.IsKeyPressed(256)) && 
        (CGame.curHero.property[30] != -1))
      {
        CGame.curHero.putOffEquip(curList0.elementAt(2));
        goodID[CGame.heroIndex] = -1;
      }
    }
  }

  /**
   * Dispatches the current frame to its handler. Frame numbers with no case do nothing.
   */
  private static void doFrame(int frame)
  {
    switch (frame)
    {
    case 0:
      do_startMainMenu();
      break;
    case 1:
      do_startMainMenu_help();
      break;
    case 2:
      do_startMainMenu_about();
      break;
    case 3:
      do_gameMenu_property();
      break;
    case 5:
      doSystemHeroEquip();
      break;
    case 9:
      do_gameMenu_system();
      break;
    case 12:
      doEquipShop();
      break;
    case 15:
      do_gameMenu_VS();
      break;
    case 16:
      do_gameMenu_Mode();
      break;
    case 17:
      do_gameMenu_Over();
      break;
    case 18:
      do_gameMenu_Passr();
      break;
      case 13:
      do_load();
      break;
    }
  }

  public static void doLogic()
  {
    doFrame(curFrame);
  }

  /**
   * Touch hit-testing for the current game state. Each button flag is set to true on a hit, with a
   * click sound, and set to false on a miss. A flag therefore describes only the most recent
   * point. Every flag array is checked for null first, because it only exists while its screen is
   * built.
   */
  public static void doMenuPoint(int x, int y)
  {
    switch (CGame.gameState)
    {
    case 2:
      // Overlays are checked in a fixed order: about, then help, then settings. Only the first one
      // open is hit-tested, so the main-menu buttons underneath do not react.
      if (CGame.is_show_about_info)
      {
        if (CGame.mainMenuTouch != null) {
          if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 10)))
          {
            CGame.mainMenuTouch[4] = true;
            MusicSound.playSound(2);
          }
          else
          {
            CGame.mainMenuTouch[4] = false;
          }
        }

      }
      else if (CGame.is_show_help_info)
      {
        if (CGame.mainMenuTouch != null) {
          if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 10)))
          {
            CGame.mainMenuTouch[4] = true;
            MusicSound.playSound(2);
          }
          else {
            CGame.mainMenuTouch[4] = false;
          }
        }
        if (CGame.mainMenuTouch != null) {
          if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(11, 17)))
          {
            CGame.mainMenuTouch[7] = true;
            MusicSound.playSound(2);
          }
          else {
            CGame.mainMenuTouch[7] = false;
          }
        }
        if (CGame.mainMenuTouch != null) {
          if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(11, 18)))
          {
            CGame.mainMenuTouch[8] = true;
            MusicSound.playSound(2);
          }
          else {
            CGame.mainMenuTouch[8] = false;
          }
        }
      }
      else if (CGame.is_show_set_info)
      {
        if (CGame.mainMenuTouch != null) {
          if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 10)))
          {
            CGame.mainMenuTouch[4] = true;
            MusicSound.playSound(2);
          }
          else {
            CGame.mainMenuTouch[4] = false;
          }
        }
        if ((CGame.mainMenuTouch != null) && 
          (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 7)))) {
          MusicSound.playSound(2);
        }

        if ((CGame.mainMenuTouch != null) && 
          (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 8)))) {
          MusicSound.playSound(2);
        }
      }
      else
      {
        if (CGame.mainMenuTouch != null) {
          if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 3))) {
            CGame.mainMenuTouch[0] = true;
            MusicSound.playSound(2);
          } else {
            CGame.mainMenuTouch[0] = false;
          }
        }
        Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 12));
        // The rectangles are {x, y, w, h} in screen pixels: two 50x50 buttons at the bottom left
        // and bottom right.
        short[] touchRect = { 380, 255, 50, 50 };
        if (Tools.isPointInRect_XYWH(x, y, touchRect)) {
          CGame.moreMenuTouch = true;
          MusicSound.playSound(2);
        } else {
          CGame.moreMenuTouch = false;
        }
        touchRect = new short[] { 42, 255, 50, 50 };
        if (Tools.isPointInRect_XYWH(x, y, touchRect)) {
          CGame.rateMenuTouch = true;
          MusicSound.playSound(2);
        } else {
          CGame.rateMenuTouch = false;
        }
        if (CGame.mainMenuTouch != null) {
          if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 1))) {
            CGame.mainMenuTouch[1] = true;
            MusicSound.playSound(2);
          } else {
            CGame.mainMenuTouch[1] = false;
          }
        }
        if (CGame.mainMenuTouch != null) {
          if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 2))) {
            CGame.mainMenuTouch[2] = true;
            MusicSound.playSound(2);
          } else {
            CGame.mainMenuTouch[2] = false;
          }
        }
        if (CGame.mainMenuTouch != null) {
          if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 4))) {
            CGame.mainMenuTouch[3] = true;
            MusicSound.playSound(2);
          } else {
            CGame.mainMenuTouch[3] = false;
          }
        }
      }
      break;
    case 4:
      if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock((short)5, (short)8))) {
        pauseMenu = true;
      } else {
        pauseMenu = false;
      }
      break;
    case 10:
      if (shopMenu != null)
      {
        if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock((short)0, (short)2)))
        {
          // Tutorial gating. The first shop tab responds only at tutorial step 7 or once the
          // tutorial is off (-1). The other gated buttons respond only at -1.
          if ((teacheIndex == 7) || (teacheIndex == -1))
          {
            MusicSound.playSound(2);
            shopMenu[0] = true;
          }
        }
        else
          shopMenu[0] = false;
        if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock((short)0, (short)3)))
        {
          if (teacheIndex == -1)
          {
            MusicSound.playSound(2);
            shopMenu[1] = true;
          }
        }
        else
          shopMenu[1] = false;
        // This button has no tutorial gate and plays no sound.
        if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock((short)0, (short)33)))
          shopMenu[2] = true;
        else
          shopMenu[2] = false;
        if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock((short)0, (short)34)))
        {
          if (teacheIndex == -1)
          {
            shopMenu[3] = true;
            MusicSound.playSound(4);
          }
        }
        else
          shopMenu[3] = false;
      }
      break;
    case 6:
      if (passMenuTouch != null)
      {
        if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock((short)3, (short)2))) {
          passMenuTouch[0] = true;
          MusicSound.playSound(2);
        } else {
          passMenuTouch[0] = false;
        }
        if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock((short)3, (short)3))) {
          passMenuTouch[1] = true;
          MusicSound.playSound(2);
        } else {
          passMenuTouch[1] = false;
        }
        if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock((short)3, (short)4)))
        {
          passMenuTouch[2] = true;
          MusicSound.playSound(2);
        } else {
          passMenuTouch[2] = false;
        }
        if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(3, 19)))
        {
          passMenuTouch[3] = true;
          MusicSound.playSound(2);
        } else {
          passMenuTouch[3] = false;
        }
      }break;
    case 39:
      if (CGame.is_show_about_info)
      {
        if (CGame.mainMenuTouch != null) {
          if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 10)))
          {
            CGame.mainMenuTouch[4] = true;
            MusicSound.playSound(2);
          }
          else {
            CGame.mainMenuTouch[4] = false;
          }
        }
        // The returns stop an open overlay from also triggering the pause buttons beneath it.
        return;
      }
      if (CGame.is_show_help_info)
      {
        if (CGame.mainMenuTouch != null) {
          if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 10)))
          {
            CGame.mainMenuTouch[4] = true;
            MusicSound.playSound(2);
          }
          else {
            CGame.mainMenuTouch[4] = false;
          }
        }
        return;
      }if (CGame.is_show_set_info)
      {
        if (CGame.mainMenuTouch != null) {
          if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 10)))
          {
            CGame.mainMenuTouch[4] = true;
            MusicSound.playSound(2);
          }
          else {
            CGame.mainMenuTouch[4] = false;
          }
        }
        if ((CGame.mainMenuTouch != null) && 
          (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 7)))) {
          MusicSound.playSound(2);
        }

        if ((CGame.mainMenuTouch != null) && 
          (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(10, 8)))) {
          MusicSound.playSound(2);
        }
        return;
      }if (pauseMenuIsTouch != null)
        for (int i = 0; i < 5; i++)
          if (Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(2, i + 2)))
          {
            pauseMenuIsTouch[i] = true;
            MusicSound.playSound(2);
          }
          else {
            pauseMenuIsTouch[i] = false;
          }
      break;
    }
  }
}
