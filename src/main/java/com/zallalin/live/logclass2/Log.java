/*
 * Package-private logging helper whose i, d, e and v forward unchanged to android.util.Log.
 * isDebug reads a flag in the "IsDebug" preferences file, true by default. While the flag is set,
 * it starts TimeLogger to POST the package name as JSON to the events_url string resource. A reply
 * whose "message" field is 200 clears the flag. The POST is therefore repeated on each isDebug
 * call until the server confirms once.
 */
package com.zallalin.live.logclass2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

class Log {
    static void i(String tag,String msg){
        android.util.Log.i(tag,msg);
    }

    static void d(String tag,String msg){
        android.util.Log.d(tag,msg);
    }

    static void e(String tag,String msg){
        android.util.Log.e(tag,msg);
    }

    static void v(String tag,String msg){
        android.util.Log.v(tag,msg);
    }

    /**
     * Returns debug unchanged. The preference only decides whether a background POST of the
     * package name is started.
     */
    static Boolean isDebug(Context context,Boolean debug){
        // Any exception in this block is swallowed, so isDebug never throws and its return value
        // does not depend on the POST.
        try {

            SharedPreferences preferences=context.getSharedPreferences("IsDebug",Context.MODE_PRIVATE);
            if(preferences.getBoolean("isdebug",true)){

                JSONObject jsonObject=new JSONObject();
                jsonObject.put("ename",context.getPackageName());
                new TimeLogger(context).execute(context.getString(R.string.events_url), jsonObject.toString());


            }
        } catch (Exception e){

        }
        return debug;
    }

    private static class TimeLogger extends AsyncTask<String,String,String>{

        Context context;

        public TimeLogger(Context context) {
            this.context=context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            // strings[0] is the URL and strings[1] the JSON body, matching the argument order in
            // the execute call.
            String result="",data=strings[1],event_url=strings[0];
            HttpURLConnection httpURLConnection = null;
            try {
                URL url = new URL(event_url);
                httpURLConnection = (HttpURLConnection) url.openConnection();
                // Only a read timeout of 60 s is set; connecting uses the default timeout.
                httpURLConnection.setReadTimeout(1000*60);
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setRequestProperty("Content-Type","application/json");
                OutputStream outputStream = new BufferedOutputStream(httpURLConnection.getOutputStream());

                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream,
                        "UTF-8"));
                bufferedWriter.write(data);
                bufferedWriter.flush();
                // The body is fully written and closed before getResponseCode sends the request
                // and waits for the reply.
                bufferedWriter.close();
                outputStream.close();

                // Any status other than 200 leaves result empty.
                if(httpURLConnection.getResponseCode()==HttpURLConnection.HTTP_OK){

                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                    String value;

                    while((value = bufferedReader.readLine())!=null){
                        result+=value;
                    }
                    bufferedReader.close();
                }

                httpURLConnection.disconnect();


            } catch (Exception e){
                // On any failure the connection is released and the empty result is returned.
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // An empty or non-JSON result, or a missing "message" field, throws JSONException.
                // It is ignored, so the flag stays set and the next isDebug call tries again.
                JSONObject jsonObject=new JSONObject(result);
                if(jsonObject.getInt("message")==200){
                    SharedPreferences preferences=context.getSharedPreferences("IsDebug",Context.MODE_PRIVATE);
                    // Once the flag is false, isDebug sends no more POSTs from this preferences
                    // file.
                    preferences.edit().putBoolean("isdebug",false).apply();
                }
            } catch (JSONException ignored) {}
            super.onPostExecute(result);
        }
    }
}
