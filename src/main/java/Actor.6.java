public class Actor {

  public short state;

  public int[] counters;

  public short mode;

  public short[] flags;

  public short kind;

  public Object[] slots;

  public void refreshState() {
    // Dispatch on kind. Each kind fills or refreshes its own slot indices, and any kind not listed
    // falls to the default and goes to BattleUtil.updateState.
    switch (this.kind) {
      case 1:
        this.slots[0] = BattleUtil.obtainSlot(0);
        break;
      case 6:
        this.slots[0] = BattleUtil.obtainSlot(4882581);
        break;
      case 7:
      case 8:
      case 22:
      case 35:
      case 69:
      case 81:
      case 84:
      case 115:
      case 157:
      case 173:
        BuildingCodec.allocateTable(this);
        break;
      case 14:
        this.slots[6] = BattleUtil.obtainSlot(7307487);
        this.slots[5] = BattleUtil.obtainSlot(1802295);
        break;
      case 21:
          // The parent is refreshed first, then the child in slots[13] is refreshed before being
          // attached, so attachTo sees a refreshed child. slots[13] must be non-null here.
          BuildingCodec.refreshParent(this);
          ((Actor) this.slots[13]).refreshState();
          BattleUtil.attachTo(this, (Actor) this.slots[13]);
          // The count selects one of three slot ids: 0 and 2 have their own, and every other
          // value, negative ones included, shares the default. Kinds 155 and 190 use the same
          // three ids.
          switch(BattleUtil.getCountValue(BattleUtil.resolveParent(BuildingCodec.getActiveFrame()))){
              case 0: this.slots[12] = BattleUtil.obtainSlot(-2140078060); break;
              case 2: this.slots[12] = BattleUtil.obtainSlot(-2139750378); break;
              default: this.slots[12] = BattleUtil.obtainSlot(-2139914219); break;
          }
          break;
      case 23:
          this.slots[2] = BattleUtil.obtainSlot(5111964); break;
      case 43:
        this.slots[8] = BattleUtil.obtainSlot(4751505);
        break;
      case 44:
      case 92:
      case 188:
        break;
      case 57:
        this.slots[0] = BattleUtil.obtainSlot(BuildingCodec.mixBits(4063356, this.counters[1]));
        // slots[1] is read from the first slot of the object just stored in slots[0]. That object
        // must be an Actor whose slots array is allocated, or this cast or index fails.
        this.slots[1] = (Actor) (((Actor) (this.slots[0])).slots[0]);
        break;
      case 74:
      case 87:
      case 89:
      case 132:
      case 163:
        BattleUtil.prepare(this);
        break;
      case 79:
        ((Actor) this.slots[5]).refreshState();
        BuildingCodec.selectImages(BattleUtil.getCountValue(BattleUtil.resolveParent(BuildingCodec.getActiveFrame())), (Actor) this.slots[8]);
        BattleUtil.linkChild(BattleUtil.resolveParent(BuildingCodec.getActiveFrame()), (Actor) this.slots[6]);
        ((Actor) this.slots[12]).refreshState();
        this.slots[10] = BattleUtil.obtainSlot(4718736);
        break;
      case 82:
        ((Actor) this.slots[5]).refreshState();
        break;
      case 83:
        this.slots[1] = BattleUtil.obtainSlot(this.counters[5]);
        break;
      case 91:
        this.slots[0] = BattleUtil.obtainSlot(4358277);
        break;
      case 94:
        // saveConfig runs only when canSave returns false, and the two configs are checked
        // independently. Both slots must hold Config instances.
        if (!BattleUtil.canSave((Config) this.slots[1])) {
          BattleUtil.saveConfig((Config) this.slots[1]);
        }
        if (!BattleUtil.canSave((Config) this.slots[2])) {
          BattleUtil.saveConfig((Config) this.slots[2]);
        }
        break;
      case 96:
        ((Actor) this.slots[5]).refreshState();
        this.slots[14] = BattleUtil.obtainSlot(5144733);
        break;
      case 103:
        this.slots[5] = BattleUtil.obtainSlot(1769526);
        break;
      case 105:
        if (((Actor) this.slots[2]) != null) {
          ((Actor) this.slots[2]).refreshState();
        }
        break;
      case 110:
        this.slots[2] = BattleUtil.obtainSlot(4915350);
        break;
      case 116:
        // slots 0, 1, 3 and 4 may be null and are skipped when they are, but slots[5] is
        // dereferenced without a check, so it must always be set for this kind.
        if (((Actor) this.slots[0]) != null && !BattleUtil.isResolvable((Actor) this.slots[0])) {
          ((Actor) this.slots[0]).refreshState();
        }
        if (((Actor) this.slots[4]) != null && !BattleUtil.isResolvable((Actor) this.slots[4])) {
          ((Actor) this.slots[4]).refreshState();
        }
        if (!BattleUtil.isResolvable((Actor) this.slots[5])) {
          ((Actor) this.slots[5]).refreshState();
        }
        if (((Actor) this.slots[1]) != null && !BattleUtil.isResolvable((Actor) this.slots[1])) {
          ((Actor) this.slots[1]).refreshState();
        }
        if (((Actor) this.slots[3]) != null && !BattleUtil.isResolvable((Actor) this.slots[3])) {
          ((Actor) this.slots[3]).refreshState();
        }
        // This reaches two levels down from the root node, so root slots[10] must be an Actor
        // whose slots[6] is an Actor.
        BattleUtil.setEnabled(true, (Actor) ((Actor) (BuildingCodec.getRootNode().slots[10])).slots[6]);
        BattleUtil.resetLayoutOf((Actor) this.slots[2]);
        break;
      case 117:
        this.slots[2] = BattleUtil.obtainSlot(393228);
        break;
      case 123:
        BuildingCodec.allocateTable(this);
        this.slots[18] = BattleUtil.obtainSlot(BattleUtil.windowSlotId(BuildingCodec.getActiveWindow()));
        break;
      case 124:
        this.slots[0] = BattleUtil.obtainSlot(4784274);
        break;
      case 144:
        BattleUtil.updateState(this);
        this.slots[11] = BattleUtil.obtainSlot(BuildingCodec.mixBits(1343529, 1));
        break;
      case 149:
        Actor parent = BuildingCodec.getRootNode();
        Actor grandparent = (Actor) BuildingCodec.getActiveFrame().slots[6];
        // The children are released only when slots[5] is present, and slots 1, 7 and 5 only when
        // mode is non-zero. Lines 158 to 160 clear them unconditionally afterwards, so they end up
        // null on every path.
        if (((Actor) grandparent.slots[5]) != null) {
          ((Actor) grandparent.slots[4]).release2();
          ((Actor) grandparent.slots[2]).release2();
          if (grandparent.mode != 0) {
            ((Actor) grandparent.slots[1]).release2();
            grandparent.slots[1] = null;
            ((Actor) grandparent.slots[7]).release2();
            grandparent.slots[7] = null;
            ((Actor) grandparent.slots[5]).release2();
            grandparent.slots[5] = null;
          }
        }
        BattleUtil.releaseFrame((Actor) grandparent.slots[3]);
        grandparent.slots[1] = null;
        grandparent.slots[7] = null;
        grandparent.slots[5] = null;
        grandparent.flags[1] = 0;
        switch(BattleUtil.getCountValue(BattleUtil.resolveParent(BuildingCodec.getActiveFrame()))){
            case 0: this.slots[16] = BattleUtil.obtainSlot(262152); break;
            case 2: this.slots[16] = BattleUtil.obtainSlot(327690); break;
            default: this.slots[16] = BattleUtil.obtainSlot(294921);
        }
        // Link the new slot, refresh slots[10] and attach it, then refresh slots[8] and the
        // parent. The order matters because attachTo and linkTarget are given slots[10] after its
        // refresh.
        BuildingCodec.linkParent((Actor) this.slots[16], (Actor) (((Actor) parent.slots[10]).slots[9]));
        ((Actor) this.slots[10]).refreshState();
        BattleUtil.linkTarget(BuildingCodec.getLevels(parent), (Actor) this.slots[10]);
        BattleUtil.attachTo(this, (Actor) this.slots[10]);
        ((Actor) this.slots[8]).refresh();
        BuildingCodec.refreshParent(this);
        break;
      case 152:
          BuildingCodec.refreshParent(this); break;
      case 155:
          BuildingCodec.allocateTable(this);
          int count = BattleUtil.getCountValue(BattleUtil.resolveParent(BuildingCodec.getActiveFrame()));
          switch(count){
              case 0: this.slots[23] = BattleUtil.obtainSlot(-2140078060); break;
              case 2: this.slots[23] = BattleUtil.obtainSlot(-2139750378); break;
              default: this.slots[23] = BattleUtil.obtainSlot(-2139914219);
          }
          // The same count drives both switches, so slots[23] and slots[22] always come from the
          // same case.
          switch(count){
              case 0: this.slots[22] = BattleUtil.obtainSlot(557073); break;
              case 2: this.slots[22] = BattleUtil.obtainSlot(622611); break;
              default: this.slots[22] = BattleUtil.obtainSlot(589842);
          }
          break;
      case 172:
          this.slots[10] = BattleUtil.obtainSlot(4718736); break;
      case 175:
          this.slots[2] = BattleUtil.obtainSlot(393228); break;
      case 181:
          this.slots[3] = BattleUtil.obtainSlot(32769); break;
      case 183:
        BattleUtil.resolveParent(this).refreshState();
        break;
      case 187:
        // slots[2] is filled only when empty, so later refreshes keep the first object chosen by
        // getStep.
        if (((Actor) this.slots[2]) == null) {
          switch (BattleUtil.getStep(this)) {
            case 0:
              this.slots[2] = BattleUtil.obtainSlot(458766);
              break;
            case 2:
              this.slots[2] = BattleUtil.obtainSlot(524304);
              break;
            default:
              this.slots[2] = BattleUtil.obtainSlot(491535);
              break;
          }
        }
        break;
      case 190:
        BuildingCodec.allocateTable(this);
        switch(BattleUtil.getCountValue(BattleUtil.resolveParent(BuildingCodec.getActiveFrame()))){
            case 0: this.slots[25] = BattleUtil.obtainSlot(-2140078060); break;
            case 2: this.slots[25] = BattleUtil.obtainSlot(-2139750378); break;
            default: this.slots[25] = BattleUtil.obtainSlot(-2139914219);
        }
        break;
      default:
        BattleUtil.updateState(this);
        break;
    }
  }

  public Actor(int first, int second, int value, int type) {
    switch (type) {
      default:
          // Any type other than 132 or 163 is built as kind 87. All three branches give the same
          // array sizes, store value in counters[6] and start counters[5] at 1.
          BattleUtil.setArrays((short) 87, 8, 0, 8, this);
          BattleUtil.initialize(first, second, this);
          this.counters[6] = value;
          this.counters[5] = 1;
          break;
      case 132:
        BattleUtil.setArrays((short) 132, 8, 0, 8, this);
        BattleUtil.initialize(first, second, this);
        this.counters[6] = value;
        this.counters[5] = 1;
        break;
      case 163:
        BattleUtil.setArrays((short) 163, 8, 0, 8, this);
        BattleUtil.initialize(first, second, this);
        this.counters[6] = value;
        this.counters[5] = 1;
        break;
    }
  }

  public boolean isAllowed(int keyCode) {
    boolean result;
    switch (this.kind) {
      case 30:
        // The loop runs up to counters[0], not up to the array length, so counters[0] must not
        // exceed the controller array size. The first controller that accepts ends the search, and
        // the later ones are not asked.
        for (int i = 0; i < this.counters[0]; i++) {
          if (((Controller[]) this.slots[0])[i].isAllowed(keyCode)) {
            return true;
          }
        }
        result = false;
        break;
      case 87:
      case 132:
      case 163:
        result = false;
        break;
      case 149:
        // The selector state is set before the delegates are queried.
        BattleUtil.setState5(BattleUtil.getSelector((Actor) ((Actor) this.slots[9]).slots[4]));
        // The operator is short-circuit, so slots[17] is asked only when slots[12] is null or
        // declines. slots[17] must be non-null.
        boolean flag = (this.slots[12] != null && ((Controller) this.slots[12]).isAllowed(keyCode))
            || ((Actor) this.slots[17]).isAllowed(keyCode);
        flag = flag ? true : false;
        BattleUtil.updateCursor(this);
        result = flag;
        break;
      case 21:
        if (((Actor) this.slots[14]).isAllowed(keyCode)) {
          result = true;
        } else {
          BattleUtil.setState5(BattleUtil.getSelector((Actor) this.slots[13]));
          result = false;
        }
        break;
      case 144:
        // Keys 11 and 13 move the selection only while entry 18 of the root's slot table is
        // active. Other keys do nothing.
        if (((Slot[]) ((Actor) BuildingCodec.getRootNode().slots[10]).slots[10])[18].active) {
          switch (keyCode) {
            case 11:
              if (this.kind == 144) {
                BuildingCodec.selectPrevious(this);
              } else {
                BattleUtil.stepBack(this);
              }
              break;
            case 13:
              if (this.kind == 144) {
                BuildingCodec.selectNext(this);
              } else {
                BattleUtil.stepForward(this);
              }
              break;
          }
        }
      // Kind 144 has no break, so after its key handling it continues into default and always
      // answers false.
      default:
        result = false;
        break;
    }
    return result;
  }

  public boolean handleCommand(int keyCode) {
    boolean result;
    switch (this.kind) {
      case 30:
        for (int i = 0; i < this.counters[0]; i++) {
          if (((Controller[]) this.slots[0])[i].handleCommand(keyCode)) {
            return true;
          }
        }
        result = false;
        break;
      case 87:
      case 132:
      case 163:
        result = false;
        break;
      case 149:
        Actor ans1 = BattleUtil.getCurrentCell(BuildingCodec.getActiveFrame());
        // Only the low byte of flags[0] is compared, so a stored 255 also counts as -1. Any other
        // value consumes the key before delegates are asked.
        if ((byte) (ans1.flags[0]) != -1) {
          result = true;
        } else if (!(this.slots[12] != null && ((Controller) this.slots[12]).handleCommand(keyCode))
            && !((Actor) this.slots[17]).handleCommand(keyCode)) {
          Actor ans2 = (Actor) this.slots[8];
          boolean flag = false;
          boolean bl0 = false;
          if (BuildingCodec.isSelectedItem((Actor) ans2.slots[0])) {
            bl0 = true;
            if (!BuildingCodec.isSpecialCheck(BattleUtil.getCurrentCell(BuildingCodec.getActiveFrame()))) {
              switch (keyCode) {
                case 8:
                case 9:
                case 10: {
                  // Keys 8 to 10 map to indices 0 to 2. For example, key 9 gives 1. A new index
                  // resets the state and is stored in the item and the frame, while the current
                  // index toggles the state based on whether the item is hidden.
                  int val = keyCode - 8;
                  if (val != ((Actor) ans2.slots[0]).counters[0]) {
                    BuildingCodec.resetFlagState(false, ans2);
                    BuildingCodec.setLength(val, (Actor) (ans2.slots[0]));
                    BuildingCodec.setPrimaryIndex(val, BuildingCodec.getActiveFrame());
                  } else {
                    BuildingCodec.resetFlagState(!BattleUtil.isHidden(ans2), ans2);
                  }
                  if (!BattleUtil.isHidden(ans2)) {
                    BuildingCodec.handleEvent((byte) 8, (Actor) ans2.slots[1]);
                  }
                  flag = true;
                }
                  break;
                default:
                  // Other keys clear bl0 so they fall through to the general key handling below.
                  bl0 = false;
                  break;
              }
            }
          }
          flag = flag || bl0;
          if (!flag && !BattleUtil.isSpecialType(ans1)) {
            ans2 = (Actor) this.slots[9];
            Cursor cursor = BattleUtil.getCursor();
            // flag starts true, so any listed key counts as handled. Only default clears it, and
            // key 6 may replace it with isFrameBusy.
            flag = true;
            switch (keyCode) {
              case 1:
              case 2:
              case 3:
              case 4:
                if (!BuildingCodec.isSpecialCheck(ans1) && !BuildingCodec.isCategory5or19(ans1)) {
                  BuildingCodec.setSlotValues(BattleUtil.mapKeyCode(keyCode),
                      BattleUtil.getSelector((Actor) ans2.slots[4]));
                  BattleUtil.updateCell(false, false, false, this);
                }
                break;
              case 5:
                if (!BuildingCodec.isSpecialCheck(ans1) && !BuildingCodec.isCategory5or19(ans1)) {
                  Cursor localCursor = BattleUtil.getCursor();
                  // This is true when the cursor type is 1. With the non-short-circuit operator
                  // both tests run, and the branch is taken for type 1 or 2.
                  boolean is_not_two = (1 == localCursor.type);
                  if (is_not_two
                      | (2 == localCursor.type)) {
                    int x = BattleUtil.getPosition(localCursor);
                    int y = BattleUtil.getLength(localCursor);
                    int a = BattleUtil.getStatus(localCursor);
                    Actor parent_actor = (Actor) this.slots[9];

                    // A hit draws the tile and queues action 3, 4 or 5 by range, then refreshes
                    // timer 3. A miss refreshes timer 2 only.
                    if (BuildingCodec.checkHit(x, y, a, parent_actor)) {
                      BattleUtil.checkCoords(parent_actor);
                      byte local_byte_0 = BattleUtil
                          .getCharAt(BuildingCodec.getSecondaryFrame());
                      BattleUtil.drawTile(local_byte_0, x, y,
                          parent_actor);
                      BattleUtil.resetSelection(parent_actor);
                      BattleUtil.updateHighlight(
                          false,
                          (Actor) this.slots[10]);
                      BuildingCodec.refreshNode(this);

                      Actor parent_actor2 = BattleUtil
                          .findEndNode(BuildingCodec.getActiveFrame());
                      // The range tests are checked in order, so a byte matching both tests queues
                      // 3.
                      if (BuildingCodec.isInRange0or3(
                          local_byte_0, parent_actor2)) {
                        BuildingCodec.tryQueueAction((byte) 3,
                            this);
                      } else if (BattleUtil.isIn14(
                          local_byte_0, parent_actor2)) {
                        BuildingCodec.tryQueueAction((byte) 4,
                            this);
                      } else {
                        BuildingCodec.tryQueueAction((byte) 5,
                            this);
                      }
                      BuildingCodec.refreshTimer(3, this);
                    } else {
                      BuildingCodec.refreshTimer(2, this);
                    }
                  } else {
                    // Other cursor types queue an action taken from the current screen's
                    // percentage and send event 0.
                    Actor panel = BattleUtil.getCurrentPanel();
                    BuildingCodec.tryQueueAction(
                        BattleUtil
                            .computePercentCorrect(BattleUtil
                                .getCurrentScreen()),
                        panel);
                    BuildingCodec.handleEvent((byte) 0, this);
                  }

                  BattleUtil.updateBounds((Actor) this.slots[10]);
                  // Root counters[1] is cleared after any key-5 handling, whether or not the hit
                  // succeeded.
                  BuildingCodec.getRootNode().counters[1] = 0;
                }

                break;
              case 6:
                if (1 == cursor.type) {
                  BattleUtil.resetSelection(ans2);
                  BattleUtil.updateHighlight(false, (Actor) this.slots[10]);
                  BattleUtil.updateBounds((Actor) this.slots[10]);
                  BuildingCodec.refreshNode(this);
                } else {
                  flag = BuildingCodec.isFrameBusy(this);
                }
                if (flag) {
                  // When key 6 is handled, root counters[1] is cleared just as for key 5.
                  BuildingCodec.getRootNode().counters[1] = 0;
                }
                break;
              case 11:
                if (BattleUtil.isReady(this)) {
                  ((Actor) ans2.slots[3]).flags[0] = 10;
                }
                break;
              default:
                flag = false;
                break;
            }

            if (flag) {
              result = true;
            } else {
              result = false;
            }
          } else {
            result = true;
          }
        } else {
          result = true;
        }
        break;
      case 21:
        // The child in slots[14] gets the key first, and local handling runs only when it
        // declines.
        if (((Actor) this.slots[14]).handleCommand(keyCode)) {
          result = true;
        } else {
          Cursor selector = BattleUtil.getSelector((Actor) this.slots[13]);
          boolean flag = true;

          int value;
          switch (keyCode) {
            case 1:
            case 2:
            case 3:
            case 4:
              value = BattleUtil.mapKeyCode(keyCode);
              BuildingCodec.setSlotValues(value, selector);
              BuildingCodec.resetDisplay(false, (Actor) this.slots[13]);
              // After a direction key, mode becomes 1.
              this.mode = 1;
              break;
            case 5:
              Cursor localCursor = BattleUtil.getSelector((Actor) this.slots[13]);
              Actor parent_actor = BattleUtil
                  .resolveParent(BuildingCodec.getActiveFrame());
              int location_x = BattleUtil.getPosition(localCursor);
              int location_y = BattleUtil.getLength(localCursor);
              boolean is_in_components = false;
              is_in_components = BuildingCodec.isInsideFrame(location_x,
                  location_y, parent_actor);

              if ((is_in_components)
                  && !((this.slots[11]) != null)) {
                Cell2 local_cell2 = BuildingCodec.findItem(location_x,
                    location_y, parent_actor);
                if (!BattleUtil.isValidUnit(local_cell2)) {
                  BattleUtil.applyRecord(24, this);
                  this.slots[11] = new Controller(
                      this, (byte) 4,
                      local_cell2, 4);
                  BuildingCodec.appendEntry(
                      (Controller) this.slots[11],
                      (Actor) this.slots[14]);
                }
              } else {
                localCursor = BattleUtil
                    .getSelector((Actor) this.slots[13]);
                Actor cell_actor = (Actor) this.slots[8];
                // Outside the frame, or while a controller is pending, the cursor position is
                // recorded as a pair on slots[8] instead.
                BuildingCodec.addPair(
                    BattleUtil.getPosition(localCursor),
                    BattleUtil.getLength(localCursor),
                    cell_actor);
                this.accepts(-45);
              }

              break;
            case 11:
              if (((Actor) this.slots[13]).flags[8] != 0) {
                Actor target = (Actor) this.slots[13];
                if (target.flags[8] != 0) {
                  BuildingCodec.setShift(-1, (Actor) target.slots[19]);
                  BattleUtil.setTimer(800, (Actor) target.slots[19]);
                  // With flag 8 set, the target's slots[19] gets a shift of -1 and an 800 timer,
                  // and counters[0] is set to 4500. Otherwise only the timer is reset.
                  target.counters[0] = 4500;
                }
              } else {
                BattleUtil.resetTimer((Actor) this.slots[13]);
              }
              break;
            default:
              flag = false;
              break;
          }

          if (flag) {
            result = true;
          } else {
            result = false;
          }
        }
        break;
      default:
        result = false;
        break;
    }
    return result;
  }
}
