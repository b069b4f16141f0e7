/*
 * Handles CLIPBOARD: commands by copying text from a JSON payload to the system clipboard, then
 * reports ok or an error back to the page through notifyOfCommand.
 */
package org.albeza.remote5;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class Remote5Clipboard extends Remote5Library {

    //////////////////////////////////////////////////////////////
    // constructor

    public Remote5Clipboard(Remote5AppCompatActivity activity) {
        super(activity);
    }

    //////////////////////////////////////////////////////////////

    @Override
    public boolean onRemote5Command(String param) {
        // Any other prefix is left for the next library.
        if (param.indexOf("CLIPBOARD:", 0) != 0) return false;

        // 10 is the length of CLIPBOARD:, and the rest must be a JSON object.
        final String param2 = param.substring(10);

        int idCommand = 0;
        String label = "";
        String text = "";

        final JSONObject jobj;
        try {
            jobj = new JSONObject(param2);

            // Without a readable __ID__ there is no caller to answer, so the command is consumed
            // silently.
            idCommand = jobj.getInt("__ID__");
        } catch (Exception ex) {
            Log.d("RT5:Clipboard", "exception - no idCommand");

            return true;
        }

        try {
            try {
                // label is optional and stays empty when missing.
                label = jobj.getString("label");
            } catch (Exception ex) {
            }

            // text is required, and a missing value sends error 1 from the outer catch. Example:
            // {"__ID__":3,"text":"hi"} copies hi with an empty label and notifies id 3 with result
            // ok.
            text = jobj.getString("text");

            ClipboardManager cm = (ClipboardManager) getContext().
                    getSystemService(Context.CLIPBOARD_SERVICE);

            ClipData clip = ClipData.newPlainText(label, text);
            cm.setPrimaryClip(clip);

            Log.i("RT5:Clipboard", "cmd:" + param2);

            String state = "{state:\"closed\",result:\"ok\"}";
            notifyOfCommand(idCommand, state);
        } catch (Exception ex) {
            Log.e("RT5:Clipboard", "no data");

            String state = "{state:\"closed\",result:\"error\",error:1" +
                    ",msg:\"There is no data\"" +
                    "}";
            notifyOfCommand(idCommand, state);
        }


        return true;
    }
}
