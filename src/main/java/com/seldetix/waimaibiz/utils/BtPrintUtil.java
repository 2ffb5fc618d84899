/*
 * Collects a receipt as raw printer bytes in an in-memory buffer through the add methods, and
 * print then sends it as one block. Each add method writes its formatting commands before and
 * after its text, so the printer returns to left-aligned, normal-size, non-bold text after every
 * element. Text is encoded as GBK, which also decides the column padding in addTableData. print
 * reads the target address from Hawk at send time and reconnects only when there is no socket or
 * the address has changed.
 */
package com.seldetix.waimaibiz.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.orhanobut.hawk.Hawk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.UUID;

/**
 * Builds an ESC/POS receipt (GBK text) and sends it to the paired Bluetooth printer whose address
 * Hawk keeps under "connect". The connection stays open between prints.
 */
public class BtPrintUtil {
    /**
     * Service record UUID handed to createRfcommSocketToServiceRecord when connecting.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final Charset GBK = Charset.forName("GBK");
    private static final byte[] INIT = {0x1B, 0x40};
    private static final byte[] ALIGN_LEFT = {0x1B, 0x61, 0};
    private static final byte[] ALIGN_CENTER = {0x1B, 0x61, 1};
    private static final byte[] BOLD_ON = {0x1B, 0x45, 1};
    private static final byte[] BOLD_OFF = {0x1B, 0x45, 0};
    private static final byte[] SIZE_DOUBLE = {0x1D, 0x21, 0x11};
    private static final byte[] SIZE_NORMAL = {0x1D, 0x21, 0};

    /**
     * Grows with each add call and is emptied only by print.
     */
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    /**
     * Kept open between prints together with the address it was opened for; close sets it to null
     * so the next print reconnects.
     */
    private BluetoothSocket socket;
    private String address;

    /**
     * Writes plain line feeds with no formatting change; a count of zero or less writes nothing.
     */
    public void addSeparate(int lines) {
        for (int i = 0; i < lines; i++) {
            buffer.write('\n');
        }
    }

    public void addName(String name) {
        // Centering and double size are set before the text and undone afterwards, size first, so
        // later lines print normally.
        write(ALIGN_CENTER, SIZE_DOUBLE);
        addLineText(name);
        write(SIZE_NORMAL, ALIGN_LEFT);
    }

    public void addTitle(String title, boolean bold) {
        write(ALIGN_CENTER);
        addBoldContent(title, bold);
        write(ALIGN_LEFT);
    }

    /**
     * Each count adds two dashes, so a count of 16 gives a 32-character rule.
     */
    public void addCustomSplitLine(int count) {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < count; i++) {
            line.append("--");
        }
        addLineText(line.toString());
    }

    public void addLineText(String text) {
        // Every line gets a newline and is encoded as GBK, where a Chinese character takes two
        // bytes and an ASCII character one.
        write((text + "\n").getBytes(GBK));
    }

    public void addBoldContent(String text, boolean bold) {
        // With bold false the text prints plain; either way bold is switched off after the line.
        write(bold ? BOLD_ON : BOLD_OFF);
        addLineText(text);
        write(BOLD_OFF);
    }

    /**
     * Writes the header and every row at once, each cell padded to its column's width.
     */
    public void addTableData(PrintTableData table) {
        // Header and rows are padded with the same widths, so columns line up as long as no cell
        // overflows; both lists must be set before the call.
        StringBuilder header = new StringBuilder();
        for (PrintTableData.HeaderLable column : table.getHeaders()) {
            header.append(pad(column.title, column.width));
        }
        addLineText(header.toString());
        for (Map<String, String> row : table.getDataList()) {
            StringBuilder line = new StringBuilder();
            for (PrintTableData.HeaderLable column : table.getHeaders()) {
                // A key missing from the row gives null, which pad prints as a blank cell of full
                // width.
                line.append(pad(row.get(column.key), column.width));
            }
            addLineText(line.toString());
        }
    }

    /**
     * Sends the receipt and empties the buffer for the next one.
     */
    public void print() {
        // The buffer is emptied before sending, so a receipt whose send fails is not kept for
        // another try.
        byte[] receipt = buffer.toByteArray();
        buffer.reset();
        String connect = Hawk.get("connect", "no");
        try {
            // A new connection is made when none is open or Hawk now holds a different address;
            // otherwise the open socket is reused.
            if (socket == null || !connect.equals(address)) {
                close();
                // A string that is not a valid Bluetooth address, such as the default "no", makes
                // getRemoteDevice throw IllegalArgumentException, which the RuntimeException
                // branch below catches.
                socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(connect)
                        .createRfcommSocketToServiceRecord(SPP_UUID);
                address = connect;
                // connect blocks the calling thread until the link is up or fails.
                socket.connect();
            }
            OutputStream out = socket.getOutputStream();
            // INIT precedes every receipt, resetting any printer modes left over from an earlier
            // print.
            out.write(INIT);
            out.write(receipt);
            out.flush();
        } catch (IOException | RuntimeException e) {
            Log.e("BtPrintUtil", "print failed", e);
            close();
        }
    }

    /**
     * Errors while closing are ignored; the socket reference is cleared either way.
     */
    private void close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
    }

    /** Pads a cell to its width; a cell that overflows it gets one space. */
    private static String pad(String text, int width) {
        // Width is counted in GBK bytes: "Tea" at width 6 gets three spaces, while "Noodles" (7
        // bytes) at width 6 is not cut but gets one space, pushing the later columns right by two.
        StringBuilder cell = new StringBuilder(text == null ? "" : text);
        int used = cell.toString().getBytes(GBK).length;
        if (used > width) {
            cell.append(' ');
        }
        for (; used < width; used++) {
            cell.append(' ');
        }
        return cell.toString();
    }

    /**
     * Commands are written to the buffer in argument order.
     */
    private void write(byte[]... commands) {
        for (byte[] command : commands) {
            buffer.write(command, 0, command.length);
        }
    }
}
