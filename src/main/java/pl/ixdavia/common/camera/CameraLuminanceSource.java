/*
 * Gives the ZXing decoder a rectangle of a camera preview frame's luminance bytes without copying
 * the whole frame: the constructor checks that the crop fits, getRow and getMatrix copy rows out
 * of the shared array by offset, and renderBitmap turns the same bytes into grey pixels.
 */
package pl.ixdavia.common.camera;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * The luminance (Y) plane of a camera preview frame, cropped to the framing rectangle.
 */
public final class CameraLuminanceSource extends LuminanceSource {

  private final byte[] yuvData;
  private final int dataWidth;
  private final int left;
  private final int top;

  public CameraLuminanceSource(byte[] yuvData, int dataWidth, int dataHeight, int left, int top,
                               int width, int height) {
    super(width, height);
    // Only the right and bottom edges are checked; a crop 200 wide at left 500 on a 640-wide frame
    // throws.
    if (left + width > dataWidth || top + height > dataHeight) {
      throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
    }
    this.yuvData = yuvData;
    this.dataWidth = dataWidth;
    this.left = left;
    this.top = top;
  }

  @Override
  public byte[] getRow(int y, byte[] row) {
    int width = getWidth();
    if (row == null || row.length < width) {
      row = new byte[width];
    }
    // Row y of the crop starts at (y + top) * dataWidth + left; with top 10, left 20 and dataWidth
    // 640, row 0 starts at byte 6420.
    System.arraycopy(yuvData, (y + top) * dataWidth + left, row, 0, width);
    return row;
  }

  @Override
  public byte[] getMatrix() {
    int width = getWidth();
    int height = getHeight();
    byte[] matrix = new byte[width * height];
    for (int y = 0; y < height; y++) {
      System.arraycopy(yuvData, (y + top) * dataWidth + left, matrix, y * width, width);
    }
    return matrix;
  }

  /** The cropped frame as a grey picture. */
  public Bitmap renderBitmap() {
    int width = getWidth();
    int height = getHeight();
    int[] pixels = new int[width * height];
    for (int y = 0; y < height; y++) {
      int offset = (y + top) * dataWidth + left;
      for (int x = 0; x < width; x++) {
        int grey = yuvData[offset + x] & 0xff;
        // Multiplying by 0x00010101 copies the byte into red, green and blue, so 0x80 gives
        // 0xFF808080.
        pixels[y * width + x] = 0xFF000000 | (grey * 0x00010101);
      }
    }
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    return bitmap;
  }
}
