/* Part of the back-end stand-in: missing art is a placeholder picture, one disc on light grey. */
package backend;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class Placeholder {

	/** A light grey PNG of the given size with a disc in its middle whose colour follows the name, so that pictures tell apart. */
	public static byte[] png(int width, int height, String name) throws IOException {
		ByteArrayOutputStream pixels = new ByteArrayOutputStream();
		DeflaterOutputStream deflater = new DeflaterOutputStream(pixels);
		CRC32 hash = new CRC32();
		hash.update(name.getBytes("UTF-8"));
		int disc = Color.HSBtoRGB(hash.getValue() % 360 / 360f, 0.5f, 0.85f);
		float radius = Math.min(width, height) * 0.3f;
		byte[] row = new byte[1 + width * 3];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				boolean inside = Math.hypot(x + 0.5 - width / 2.0, y + 0.5 - height / 2.0) <= radius;
				for (int c = 0; c < 3; c++) {
					row[1 + x * 3 + c] = (byte) (inside ? disc >> (16 - 8 * c) : 0xdd);
				}
			}
			deflater.write(row);
		}
		deflater.close();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(png);
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		ByteArrayOutputStream header = new ByteArrayOutputStream();
		DataOutputStream h = new DataOutputStream(header);
		h.writeInt(width);
		h.writeInt(height);
		h.write(new byte[] { 8, 2, 0, 0, 0 });
		chunk(out, "IHDR", header.toByteArray());
		chunk(out, "IDAT", pixels.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return png.toByteArray();
	}

	static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
		out.writeInt(data.length);
		byte[] name = type.getBytes("US-ASCII");
		out.write(name);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(name);
		crc.update(data);
		out.writeInt((int) crc.getValue());
	}
}
