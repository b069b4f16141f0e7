/*
 * Handles OPENURL: commands by asking the system to view the given URL through an ACTION_VIEW
 * intent, then reports ok or an error back to the page.
 */
package org.albeza.remote5;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import org.json.JSONObject;

public class Remote5OpenURL extends Remote5Library {

    //////////////////////////////////////////////////////////////
    // constructor

    public Remote5OpenURL(Remote5AppCompatActivity activity) {
        super(activity);
    }

    //////////////////////////////////////////////////////////////

    @Override
    public boolean onRemote5Command(String param) {
        // Other prefixes are left for the next library.
        if (param.indexOf("OPENURL:", 0) != 0) {
            return false;
        }

        // 8 is the length of OPENURL:, and the rest must be a JSON object.
        final String param2 = param.substring(8);

        int idCommand = 0;
        String url = "";

        try {
            JSONObject jobj = new JSONObject(param2);

            // Without __ID__ the command is consumed with no reply.
            idCommand = jobj.getInt("__ID__");
        } catch (Exception ex) {
            Log.e("RT5:OpenURL", "exception - no idCommand");

            return true;
        }

        try {
            // The payload is parsed again here, and a missing url sends error 1.
            JSONObject jobj = new JSONObject(param2);

            url = jobj.getString("url");
        } catch (Exception ex) {
            Log.e("RT5:OpenURL", "exception - no url");

            String state = "{state:\"closed\",result:\"error\",error:1,msg:\"There is no URL\"}";
            notifyOfCommand(idCommand, state);

            return true;
        }

        Intent intent =
                new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // startActivity throws, for example ActivityNotFoundException, when no app can view the
        // URI; that error reply carries no error number.
        try {
            getContext().startActivity(intent);
        } catch (Exception ex) {
            Log.e("RT5:OpenURL", "exception - cannot open url");

            String state = "{state:\"closed\",result:\"error\",msg:\"Cannot open URL\"}";
            notifyOfCommand(idCommand, state);

            return true;
        }

        Log.i("RT5:OpenURL", "cmd:" + param2);

        // ok only means an activity was started for the URL.
        String state = "{state:\"closed\",result:\"ok\"}";
        notifyOfCommand(idCommand, state);

        return true;
    }
}
