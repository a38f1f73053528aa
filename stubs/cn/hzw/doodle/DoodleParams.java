// Stand-in for the Doodle library cn.hzw.doodle (not served here): what the editor is opened with.
package cn.hzw.doodle;

import java.io.Serializable;

public class DoodleParams implements Serializable {
    public String imagePath;
    public float paintUnitSize;
    public float paintPixelSize;
    public int paintColor = 0xFFFF0000;
    public float zoomerScale;
    public boolean supportScaleItem = true;
}
