/*
 * Keeps one int, lockValue, in memory and mirrors it to record 1 of the "level" record store, and
 * draws the save-result box. loadLock reads the record into lockValue and leaves the field
 * unchanged when the store is empty or reading fails. getLockValue loads before it returns, and
 * clearLock zeroes both the field and any existing record. checkReset lets the result screen send
 * the menu back to its list on key 0x10000.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

public final class SaveData {
    /**
     * Starts at 0; MenuScreen sets it before saving, and loadLock sets it from the store.
     */
    int lockValue = 0;

    private static SaveData instance;

    /**
     * Created lazily on the first call; later calls return the same object.
     */
    public static SaveData getInstance() {
        if (instance == null) {
            instance = new SaveData();
        }
        return instance;
    }

    public final void checkReset() {
        if ((GameCanvas.keyState & 0x10000) != 0)
            MenuScreen.resetState();
    }

    public final int getLockValue() {
        loadLock();
        return this.lockValue;
    }

    public final void drawSaveResult(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, 240, 320);
        g.setColor(200, 200, 200);
        // A 104×54 grey rectangle under a 100×50 blue one leaves a 2 px frame. MenuScreen's delete
        // screen paints over the same inner rectangle.
        g.fillRect(68, 133, 104, 54);
        g.setColor(0, 0, 200);
        g.fillRect(70, 135, 100, 50);
        g.setColor(0, 255, 255);
        g.drawString("Quay trở lại", 170, 185, 40);
        g.drawString("Lưu thành công!", 90, 150, 20);
    }

    public final void clearLock() {
        this.lockValue = 0;
        try {
            RecordStore record = RecordStore.openRecordStore("level", true);

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bos);

            dos.writeInt(this.lockValue);

            System.out.println("lock is" + this.lockValue);
            byte[] data = bos.toByteArray();
            // only overwrites an existing record; nothing is added when the store is empty
            if (record.getNumRecords() > 0) {
                record.setRecord(1, data, 0, data.length);
            }
            bos.close();
            record.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Can't save Role RMS");
        }
    }

    public final void loadLock() {
        try {
            RecordStore record = RecordStore.openRecordStore("level", true);
            if (record.getNumRecords() > 0) {

                // Reads id 1 whenever the store holds any record. If that id is missing, the
                // exception goes to the catch and lockValue keeps its previous value.
                ByteArrayInputStream bis = new ByteArrayInputStream(record.getRecord(1));
                DataInputStream dis = new DataInputStream(bis);

                this.lockValue = dis.readInt();
                System.out.println("lock is" + this.lockValue);
                dis.close();
                bis.close();
            }
            record.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Can't load Role RMS");
        }
    }
}
