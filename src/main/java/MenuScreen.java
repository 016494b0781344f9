/*
 * Draws and drives an in-game menu on a 240×320 screen as a small state machine held in the static
 * fields state and selection. paint renders the screen for the current state, and update reads
 * GameCanvas.keyState bits to move the selection, switch state or call into GameManager. Both read
 * the same statics, so a change made by update shows on the next paint. The save and delete
 * entries store one int in record 1 of the "level" record store, and SaveData draws the result box
 * both entries share. resetState puts both statics back to the list with entry 0 selected.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

public final class MenuScreen {
    /**
     * Current screen: 0 the option list, 1 sound prompt, 2 controls help, 3 delete result, 4 save
     * result, 6 confirm leaving to the main menu; any other value makes paint draw nothing and
     * update ignore keys.
     */
    private static int state;
    /**
     * Highlighted list entry, kept in 0..4 by update's wrap-around. The numbers don't follow
     * screen order: top to bottom the rows are 4 save, 0 return to game, 1 help, 2 back to menu, 3
     * delete records. So stepping up from 0 to 4 lands on the row directly above, and stepping
     * down from 3 wraps to 4 at the top.
     */
    private static int selection;
    /**
     * Used for every label and as the metrics that place rows and margins.
     */
    private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    /**
     * A SaveData of its own, separate from the one SaveData.getInstance() returns, so lockValue is
     * not shared in memory; only the "level" record store links them.
     */
    private SaveData saver = new SaveData();

    /**
     * Mostly only reads state, but states 3 and 4 check the return key here, so paint can also
     * change state.
     */
    public final void paint(Graphics g) {
        g.setFont(this.font);
        switch (state) {
            case 0:
                clearScreen(g);
                // Resets the clip to the full screen so a clip left by earlier drawing cannot cut
                // off the labels.
                g.setClip(0, 0, 240, 320);
                // each label gets a four-way offset outline before the plain text is drawn on top
                g.setColor(0, 0, 255);
                // Every row starts at x = 120 minus the width of '我', and rows are one font height
                // apart around y = 160. With a height of 14, the save, return, help, menu and
                // delete rows sit at y = 118, 132, 146, 160 and 174. Anchor 20 is TOP|LEFT.
                g.drawString("Lưu trò chơi", 120 - this.font.charWidth('我') + 1, 160 - this.font.getHeight() * 3, 20);
                g.drawString("Lưu trò chơi", 120 - this.font.charWidth('我') - 1, 160 - this.font.getHeight() * 3, 20);
                g.drawString("Lưu trò chơi", 120 - this.font.charWidth('我'), 160 - this.font.getHeight() * 3 + 1, 20);
                g.drawString("Lưu trò chơi", 120 - this.font.charWidth('我'), 160 - this.font.getHeight() * 3 - 1, 20);
                g.drawString("Trở về Game", 120 - this.font.charWidth('我') + 1, 160 - this.font.getHeight() * 2, 20);
                g.drawString("Trở về Game", 120 - this.font.charWidth('我') - 1, 160 - this.font.getHeight() * 2, 20);
                g.drawString("Trở về Game", 120 - this.font.charWidth('我'), 160 - this.font.getHeight() * 2 + 1, 20);
                g.drawString("Trở về Game", 120 - this.font.charWidth('我'), 160 - this.font.getHeight() * 2 - 1, 20);
                g.drawString("Gi\u01a1\u0301i thi\u00ea\u0323u", 120 - this.font.charWidth('我') + 1, 160 - this.font.getHeight(), 20);
                g.drawString("Gi\u01a1\u0301i thi\u00ea\u0323u", 120 - this.font.charWidth('我') - 1, 160 - this.font.getHeight(), 20);
                g.drawString("Gi\u01a1\u0301i thi\u00ea\u0323u", 120 - this.font.charWidth('我'), 160 - this.font.getHeight() + 1, 20);
                g.drawString("Gi\u01a1\u0301i thi\u00ea\u0323u", 120 - this.font.charWidth('我'), 160 - this.font.getHeight() - 1, 20);
                g.drawString("Trở lại menu", 120 - this.font.charWidth('我') + 1, 160, 20);
                g.drawString("Trở lại menu", 120 - this.font.charWidth('我') - 1, 160, 20);
                g.drawString("Trở lại menu", 120 - this.font.charWidth('我'), 161, 20);
                g.drawString("Trở lại menu", 120 - this.font.charWidth('我'), 159, 20);
                g.drawString("Xóa các bản ghi", 120 - this.font.charWidth('我') + 1, 160 + this.font.getHeight(), 20);
                g.drawString("Xóa các bản ghi", 120 - this.font.charWidth('我') - 1, 160 + this.font.getHeight(), 20);
                g.drawString("Xóa các bản ghi", 120 - this.font.charWidth('我'), 160 + this.font.getHeight() + 1, 20);
                g.drawString("Xóa các bản ghi", 120 - this.font.charWidth('我'), 160 + this.font.getHeight() - 1, 20);

                // The cyan pass draws every label plain; the branches below redraw only the
                // selected label on top, with a red outline and yellow text.
                g.setColor(0, 250, 250);
                g.drawString("Trở về Game", 120 - this.font.charWidth('我'), 160 - this.font.getHeight() * 2, 20);
                g.drawString("Gi\u01a1\u0301i thi\u00ea\u0323u", 120 - this.font.charWidth('我') + 1, 160 - this.font.getHeight(), 20);
                g.drawString("Trở lại menu", 120 - this.font.charWidth('我'), 160, 20);
                g.drawString("Lưu trò chơi", 120 - this.font.charWidth('我'), 160 - this.font.getHeight() * 3, 20);
                g.drawString("Xóa các bản ghi", 120 - this.font.charWidth('我'), 160 + this.font.getHeight(), 20);
                if (selection == 0) {
                    g.setColor(255, 0, 0);
                    g.drawString("Trở về Game", 120 - this.font.charWidth('我') + 1, 160 - this.font.getHeight() * 2, 20);
                    g.drawString("Trở về Game", 120 - this.font.charWidth('我') - 1, 160 - this.font.getHeight() * 2, 20);
                    g.drawString("Trở về Game", 120 - this.font.charWidth('我'), 160 - this.font.getHeight() * 2 + 1, 20);
                    g.drawString("Trở về Game", 120 - this.font.charWidth('我'), 160 - this.font.getHeight() * 2 - 1, 20);

                    g.setColor(255, 255, 0);
                    g.drawString("Trở về Game", 120 - this.font.charWidth('我'), 160 - this.font.getHeight() * 2, 20);
                }
                if (selection == 1) {
                    g.setColor(255, 0, 0);
                    g.drawString("Gi\u01a1\u0301i thi\u00ea\u0323u", 120 - this.font.charWidth('我') + 1, 160 - this.font.getHeight(), 20);
                    g.drawString("Gi\u01a1\u0301i thi\u00ea\u0323u", 120 - this.font.charWidth('我') - 1, 160 - this.font.getHeight(), 20);
                    g.drawString("Gi\u01a1\u0301i thi\u00ea\u0323u", 120 - this.font.charWidth('我'), 160 - this.font.getHeight() + 1, 20);
                    g.drawString("Gi\u01a1\u0301i thi\u00ea\u0323u", 120 - this.font.charWidth('我'), 160 - this.font.getHeight() - 1, 20);
                    g.setColor(255, 255, 0);
                    g.drawString("Gi\u01a1\u0301i thi\u00ea\u0323u", 120 - this.font.charWidth('我'), 160 - this.font.getHeight(), 20);
                }
                if (selection == 2) {
                    g.setColor(255, 0, 0);
                    g.drawString("Trở lại menu", 120 - this.font.charWidth('我') + 1, 160, 20);
                    g.drawString("Trở lại menu", 120 - this.font.charWidth('我') - 1, 160, 20);
                    g.drawString("Trở lại menu", 120 - this.font.charWidth('我'), 161, 20);
                    g.drawString("Trở lại menu", 120 - this.font.charWidth('我'), 159, 20);
                    g.setColor(255, 255, 0);
                    g.drawString("Trở lại menu", 120 - this.font.charWidth('我'), 160, 20);
                }
                // Entry 4 is the topmost row, the save entry.
                if (selection == 4) {
                    g.setColor(255, 0, 0);
                    g.drawString("Lưu trò chơi", 120 - this.font.charWidth('我') + 1, 160 - this.font.getHeight() * 3, 20);
                    g.drawString("Lưu trò chơi", 120 - this.font.charWidth('我') - 1, 160 - this.font.getHeight() * 3, 20);
                    g.drawString("Lưu trò chơi", 120 - this.font.charWidth('我'), 160 - this.font.getHeight() * 3 + 1, 20);
                    g.drawString("Lưu trò chơi", 120 - this.font.charWidth('我'), 160 - this.font.getHeight() * 3 - 1, 20);
                    g.setColor(255, 255, 0);
                    g.drawString("Lưu trò chơi", 120 - this.font.charWidth('我'), 160 - this.font.getHeight() * 3, 20);
                }
                if (selection == 3) {
                    g.setColor(255, 0, 0);
                    g.drawString("Xóa các bản ghi", 120 - this.font.charWidth('我') + 1, 160 + this.font.getHeight(), 20);
                    g.drawString("Xóa các bản ghi", 120 - this.font.charWidth('我') - 1, 160 + this.font.getHeight(), 20);
                    g.drawString("Xóa các bản ghi", 120 - this.font.charWidth('我'), 160 + this.font.getHeight() + 1, 20);
                    g.drawString("Xóa các bản ghi", 120 - this.font.charWidth('我'), 160 + this.font.getHeight() - 1, 20);
                    g.setColor(255, 255, 0);
                    g.drawString("Xóa các bản ghi", 120 - this.font.charWidth('我'), 160 + this.font.getHeight(), 20);
                }
                break;
            case 1:
                clearScreen(g);
                g.setColor(0, 255, 255);
                g.drawString("Âm thanh", 120 - this.font.charWidth('我') + 1, 160 - this.font.getHeight() * 2, 20);

                // Soft-key labels share the bottom row: the left one at x = 0, the right one two
                // widths of '日' in from the right edge. update maps key 0x8000 to the left label
                // and 0x10000 to the right.
                g.drawString("M\u01a1\u0309", 0, 320 - this.font.getHeight(), 20);
                g.drawString("Đóng", 240 - this.font.charWidth('日') * 2, 320 - this.font.getHeight(), 20);
                break;
            case 2:
                clearScreen(g);
                g.setFont(this.font);
                g.setColor(0);
                g.fillRect(0, 0, 240, 320);
                g.setColor(255, 255, 255);
                g.setFont(this.font);
                g.setColor(0, 255, 255);
                // Help lines run from y = h to y = 8h, one font height apart and 5 px from the
                // left edge.
                g.drawString("Phím điều hướng và 2,8,4,6 phím tương ứng với", 5, this.font.getHeight(), 20);

                g.drawString("Lên và xuống", 5, this.font.getHeight() * 2, 20);
                g.drawString("gi\u00e2y nha\u0309y Press", 5, this.font.getHeight() * 3, 20);
                g.drawString("Bấm phím để phòng thủ", 5, this.font.getHeight() * 4, 20);
                g.drawString("Các nút / phím giữa tấn công", 5, this.font.getHeight() * 5, 20);
                g.drawString("Bảy chính 9 chính phát hành các kỹ năng", 5, this.font.getHeight() * 6, 20);
                g.drawString("Đình chỉ các phím mềm bên trái", 5, this.font.getHeight() * 7, 20);
                g.drawString("Phím mềm bên phải menu / bắt đầu", 5, this.font.getHeight() * 8, 20);
                g.setColor(255, 255, 255);
                // Bottom-right label for the 0x10000 key, which update turns back into state 0.
                g.drawString("Quay trở lại", 240 - 2 * this.font.charWidth('\u996d'), 320 - this.font.getHeight(), 20);
                break;
            case 3:
                // The return key for the delete-result screen is read here because update has no
                // case 3. This frame still draws the result; the list appears on the next paint.
                if ((GameCanvas.keyState & 0x10000) != 0) {
                    state = 0;
                }
                g.setColor(0);
                g.fillRect(0, 0, 240, 320);
                // drawSaveResult paints the framed box with the save message. The blue fill below
                // covers its inner 100×50 area exactly, keeping the grey frame and replacing the
                // text with the delete message.
                saver.drawSaveResult(g);
                g.setColor(0, 0, 250);
                g.fillRect(70, 135, 100, 50);
                g.setColor(0, 255, 255);
                // Anchor 40 is BOTTOM|RIGHT, which puts the label's lower-right corner on the box
                // corner at (170, 185).
                g.drawString("Quay trở lại", 170, 185, 40);
                g.drawString("Đã xoá thành công!", 90, 150, 20);
                break;
            case 4:
                // checkReset reads the return key and calls resetState, so leaving the save result
                // also puts the selection back on entry 0.
                this.saver.checkReset();
                this.saver.drawSaveResult(g);
                break;
            case 6:
                // Only its metrics place the bottom labels; the text is still drawn with this.font
                // set at the top of paint.
                Font fontBig = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

                g.setClip(0, 0, 240, 320);
                g.setColor(0);
                g.fillRect(0, 0, 240, 320);
                g.setColor(-1);
                // Anchor 17 is TOP|HCENTER, centring the prompt on x = 120.
                g.drawString("Xác nhận lại menu", 120, 160, 17);

                // MIDP treats anchor 0 as TOP|LEFT. Both labels sit fontBig's height plus 5 px
                // above the bottom edge. The right label is placed by fontBig.stringWidth, which
                // can differ from its width in the small font it is drawn with.
                g.drawString("Co\u0301", 2, 320 - fontBig.getHeight() - 5, 0);
                g.drawString("Không", 240 - fontBig.stringWidth("Không") - 5, 320 - fontBig.getHeight() - 5, 0);
        }
    }

    private static void clearScreen(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, 240, 320);
    }

    /**
     * Several key bits can act in one call: in state 0, pressing up and down together cancels out,
     * and the select check sees the selection after both moves.
     */
    public final void update() {
        switch (state) {
            case 0:
                // 0x400 steps up and 0x800 steps down. Each step wraps, so selection stays within
                // 0..4.
                if ((GameCanvas.keyState & 0x400) != 0) {
                    if (--selection == -1) {
                        selection = 4;
                    }
                }
                if ((GameCanvas.keyState & 0x800) != 0) {
                    if (++selection == 5) {
                        selection = 0;
                    }
                }
                // On the select key, entry 0 hands control back through GameManager.resumeGame, 1
                // opens help and 2 opens the leave confirmation.
                if ((GameCanvas.keyState & 0x4000) != 0) {
                    switch (selection) {
                        case 0:
                            GameManager.resumeGame();
                            break;
                        case 1:
                            state = 2;
                            break;
                        case 2:
                            state = 6;
                            break;
                        case 4:
                            // State becomes 4 before the write. If the write fails, the catch
                            // returns to the list, so the save-result screen shows only a save.
                            state = 4;
                            // store the current level in record 1 of the "level" store
                            this.saver.lockValue = GameManager.getUnlockedLevel();
                            try {
                                // Passing true creates the store if it does not exist yet.
                                RecordStore record = RecordStore.openRecordStore("level", true);

                                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                DataOutputStream dos = new DataOutputStream(bos);

                                // writeInt gives 4 big-endian bytes, which loadLock reads back
                                // with readInt.
                                dos.writeInt(this.saver.lockValue);

                                System.out.println("lock is" + this.saver.lockValue);
                                byte[] data = bos.toByteArray();
                                // A store that already has records is updated in place at id 1. An
                                // empty one gets addRecord, which in a newly created store yields
                                // id 1, the id loadLock and clearLock use.
                                if (record.getNumRecords() > 0) {
                                    record.setRecord(1, data, 0, data.length);
                                } else {
                                    record.addRecord(data, 0, data.length);
                                }
                                bos.close();
                                record.closeRecordStore();
                            } catch (Exception e) {
                                System.out.println("Can't save Role RMS");
                                state = 0;
                            }
                            break;
                        case 3:
                            state = 3;
                            // Nothing is deleted here. clearLock writes 0 over record 1 and leaves
                            // an empty store empty.
                            this.saver.clearLock();
                    }
                }
                break;
            case 1:
                // Sound prompt: the left key turns sound on and the right key turns it off, and
                // both return to the list.
                if ((GameCanvas.keyState & 0x8000) != 0) {
                    GameManager.soundOn();
                    state = 0;
                }
                if ((GameCanvas.keyState & 0x10000) != 0) {
                    GameManager.soundOff();
                    state = 0;
                }
                break;
            case 2:
                if ((GameCanvas.keyState & 0x10000) != 0) {
                    state = 0;
                }
                break;
            case 6:
                if ((GameCanvas.keyState & 0x8000) != 0) {
                    // Same pairing as the sound screen: 0x8000 answers the left label, 0x10000 the
                    // right. The game is stopped, its resources freed, then GameManager goes to
                    // screen 2, while the menu state here stays 6.
                    GameManager.stopGame();
                    GameManager.releaseResources();
                    GameManager.setScreen(2);
                }
                if ((GameCanvas.keyState & 0x10000) != 0) {
                    state = 0;
                }
        }
    }


    /**
     * SaveData.checkReset calls this. Because both fields are static, it resets the menu for every
     * MenuScreen instance.
     */
    public static void resetState() {
        selection = 0;
        state = 0;
    }
}
