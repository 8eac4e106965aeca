/*
 * Activity whose only view is the launcher icon; on creation it runs one ADPCM decode of a fixed
 * byte array into a 200-byte buffer, then writes a verbose log line.
 */
package com.taltavel.protocol;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import cn.solvelia.taifu.yunyibao.R;

import com.taltavel.lmtpdecorder.help.ADPCM;

public class MainActivity extends Activity {
	byte[] data = {85,-86,9,-69,-54,-88,18,51,20,53,50,11,-5,-69,-88,18,51,36,54,49,11,-21,-54,-103,18,50,19,68,65,10,-21,-53,-85,-104,38,83,49,-119,-101,-84,-68,-86,-111,85,52,16,-119,-86,-83,-86,-87,3,101,34,24,-102,-86,-69,-71,21,83,82,24,-66,-87,-88,-126,52,67,32,-66,-70,-103,-128,53,66,48,-100,-21,-70,-128,20,82,50,0,-86,-52,-53,-112,-126,84,35,16,-118,-69,-5,-80,-128,67,82,33,9,-85,0,28,-51,2};

	byte[] volume = new byte[200];
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView icon = new ImageView(this);
        icon.setImageResource(R.mipmap.ic_launcher);
        setContentView(icon);
        // Decoding starts at index 3 of data with 100 as the count, and the bytes at indices 104
        // to 106, the last three of the 107, are passed as the final arguments.
        ADPCM.decodeAdpcm(volume, 0, data, 3, 100, data[104], data[105], data[106]);
        Log.v("", "log");
    }
}
