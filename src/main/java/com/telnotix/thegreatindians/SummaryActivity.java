/*
 * Loads one person's JSON record, preferring the app-private copy when Utils reports it exists and
 * otherwise reading the bundled asset, then lists the titles of its "summary" array. The click
 * listener keeps the parsed name and array, so a row's position leads straight back to its section
 * object. Any read or parse error ends in a toast and closes the screen.
 */
package com.telnotix.thegreatindians;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one person's sections from the extra "filepath": a file LongThread saved in "imageDir", or
 * else an asset. A tap on a section opens it in DescriptionActivity.
 */
public class SummaryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // to hide title bar
        setContentView(R.layout.summary_act);

        String filepath = getIntent().getStringExtra("filepath");
        try {
            InputStream is;
            if (new Utils(this).isFileAvailable(filepath)) {
                is = new FileInputStream(new File(getDir("imageDir", Context.MODE_PRIVATE), filepath));
            } else {
                is = getAssets().open(filepath);
            }

            StringBuilder sb = new StringBuilder();
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String data;
            // readLine drops line breaks, so lines are joined with no separator; JSON still parses
            // because breaks between tokens are only whitespace.
            while ((data = br.readLine()) != null) {
                sb.append(data);
            }
            br.close();

            JSONObject jsonObject = new JSONObject(sb.toString());
            // getString and getJSONArray throw JSONException when the key is missing or has the
            // wrong type, which sends control to the catch below.
            final String name = jsonObject.getString("name");
            final JSONArray summary = jsonObject.getJSONArray("summary");
            // titles[i] comes from summary[i], so list row 2 shows the title of summary element 2,
            // and the click handler can use position as the array index.
            String[] titles = new String[summary.length()];
            for (int i = 0; i < summary.length(); i++) {
                titles[i] = summary.getJSONObject(i).getString("title");
            }

            ((TextView) findViewById(R.id.summary_name)).setText(name);

            ListView listView = findViewById(R.id.summary_list);
            listView.setAdapter(new ArrAdapter(titles, this));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    JSONObject section = summary.optJSONObject(position);
                    Intent intent = new Intent(SummaryActivity.this, DescriptionActivity.class);
                    intent.putExtra("name", name);
                    intent.putExtra("title", section.optString("title"));
                    intent.putExtra("desc", section.optString("desc"));
                    startActivity(intent);
                }
            });
        } catch (IOException | JSONException e) {
            Toast.makeText(this, "Error !!", Toast.LENGTH_SHORT).show();
            // Closing the activity avoids leaving an empty, half-built screen behind the toast.
            finish();
        }
    }
}
