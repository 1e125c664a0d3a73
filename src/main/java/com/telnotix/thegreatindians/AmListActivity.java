/*
 * Loads people from the bundled entry.json asset, shows them in a RecyclerView, and lets the user
 * narrow the list either by a typed name query or by a spinner tag, but not both at once.
 * prepareData puts entries whose details file is already a .json path straight into list. It parks
 * the others in uList and hands each to a LongThread; the result comes back through handleMessage
 * on the main thread and moves the entry into list. Filtering never changes list: showList builds
 * a fresh adapter over a filtered copy. A tap looks the row's name up in list and opens
 * SummaryActivity with that entry's details path.
 */
package com.telnotix.thegreatindians;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.sdk.ads.banner.Banner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AmListActivity extends Activity implements Handler.Callback, AdapterView.OnItemSelectedListener {
    private Activity activity;
    private SharedPreferences pref;
    private Spinner spinner;
    private SearchView searchView;
    private RecyclerView recyclerView;

    private LinearLayout noItemFound;

    /**
     * Every entry whose details are ready. The search and tag filters only read it, and updateList
     * inserts late arrivals at its front.
     */
    private List<Items> list = new ArrayList<>();

    /**
     * Replaced by showList on every filter change; updateList notifies whichever instance is
     * current.
     */
    private ListAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); // to hide title bar
        pref = getSharedPreferences("PREFS", Context.MODE_PRIVATE);
        setContentView(R.layout.am_list_act);
        activity = this;

        spinner = findViewById(R.id.list_spinner);

        searchView = findViewById(R.id.search_view);

        recyclerView = findViewById(R.id.recyclerView);

        // Spinner entries come from R.array.tags. onItemSelected treats position 0 as all entries
        // and any other position as the tag value to match.
        ArrAdapter arrAdapter = new ArrAdapter(getResources().getStringArray(R.array.tags), activity);

        spinner.setAdapter(arrAdapter);

        spinner.setOnItemSelectedListener(this);

        noItemFound = findViewById(R.id.no_item);

        // This first adapter is not attached here; the RecyclerView gets an adapter only when
        // showList runs.
        listAdapter = new ListAdapter(list, this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new OtherApps.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The row is matched back to an entry by its displayed name, ignoring case, so
                // with duplicate names the first entry in list wins. Filtered copies hold only
                // entries from list, so the lookup works under any filter.
                TextView tv = view.findViewById(R.id.name);
                String fName = tv.getText().toString();

                Items listItem = null;
                for(Items item : list) {
                    if(item.getName().equalsIgnoreCase(fName)) {
                        listItem = item;
                        break;
                    }
                }

                if(listItem != null) {
                    Intent intent = new Intent(AmListActivity.this, SummaryActivity.class);
                    intent.putExtra("filepath", listItem.getDisplayFile());
                    startActivity(intent);
                } else {
                    Toast.makeText(AmListActivity.this, "Error !!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // A non-empty query first resets the spinner to position 0. onItemSelected then
                // returns early because the query is not empty, so the tag filter drops and only
                // the name filter applies.
                if(newText.length() > 0)
                {
                    spinner.setSelection(0);
                    // Case-insensitive substring match: the query "AB" becomes "ab" and keeps a
                    // name "Cabin" but not "Cane".
                    String query = newText.toLowerCase();
                    List<Items> arrayList = new ArrayList<>();
                    for (Items item : list) {
                        if (item.getName().toLowerCase().contains(query)) {
                            arrayList.add(item);
                        }
                    }
                    // With no match, the empty-state view replaces the list instead of showing an
                    // empty adapter; showList hides it again on the next match.
                    if(arrayList.isEmpty())
                    {
                        noItemFound.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    else
                    {
                        showList(arrayList);
                    }
                } else {
                    showList(list);
                    noItemFound.setVisibility(View.GONE);
                }
                return false;
            }
        });

        prepareData();

        if(!Utils.showAdds(getApplicationContext())) {
            ((Banner) findViewById(R.id.list_act_banner)).hideBanner();
        } else {
            ((Banner) findViewById(R.id.list_act_banner)).showBanner();
        }
    }

    /**
     * Entries whose details file is still being fetched. updateList moves each one into list once
     * its file arrives; an entry whose fetch never completes stays here and is never shown.
     */
    ArrayList<Items> uList = new ArrayList<>();

    /**
     * Reads the whole asset into one string, joining lines with no separator, then walks the
     * peoples array. The PREFS locale (default en) picks both the name field and the details
     * folder: with locale en, details_file "x.json" becomes "details_en/x.json". Any other
     * details_file value is read as an integer index into R.array.files, so "2" takes its third
     * element.
     */
    private void prepareData() {
        try {
            StringBuilder sb= new StringBuilder();

            InputStream is = getAssets().open("entry.json");

            BufferedReader br = new BufferedReader(new InputStreamReader(is));

            String data = null;
            while ((data = br.readLine()) != null){
                sb.append(data);
            }

            br.close();

            if (is != null) {
                try {
                    JSONObject jsonObject = new JSONObject(sb.toString());
                    JSONArray peopleArray = jsonObject.getJSONArray("peoples");

                    for (int i = 0; i < peopleArray.length(); i++) {
                        JSONObject people = peopleArray.getJSONObject(i);

                        String locale = pref.getString("LOCALE", "en");
                        String name = people.getString("name_" + locale);
                        String lifeSpan = people.getString("lifespan");
                        int tag = people.getInt("tag");

                        // Names shorter than two characters are skipped, so such entries never
                        // appear in either list.
                        if(name.length() > 1)
                        {
                            String imgPath = people.getString("img");
                            String fullFilePath = people.getString("details_file");
                            if(fullFilePath.endsWith(".json") == true) {
                                String pathToFile = "details_" + locale + "/" + fullFilePath;
                                Items listItem = new Items(name, pathToFile, imgPath, lifeSpan, tag);
                                list.add(listItem);
                            } else {
                                // Entry refers to a file that is fetched in the background first
                                int NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors();
                                ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
                                        NUMBER_OF_CORES * 2, NUMBER_OF_CORES * 2, 60L, TimeUnit.SECONDS,
                                        new LinkedBlockingQueue<Runnable>());

                                int index = Integer.parseInt(fullFilePath);
                                String[] files = getResources().getStringArray(R.array.files);
                                fullFilePath = files[index];
                                Items listItem = new Items(name, fullFilePath, imgPath, lifeSpan, tag);
                                uList.add(listItem);
                                // new Handler(this) is created on the main thread during onCreate,
                                // so its messages reach handleMessage on that thread, where views
                                // may be touched.
                                threadPoolExecutor.execute(new LongThread(0, fullFilePath, new Handler(this), this));
                                // The pool takes no more work, so its threads end once the file is in.
                                threadPoolExecutor.shutdown();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException ignored) {}
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.obj.toString().contains("Thread Completed")) {
            String fName = msg.obj.toString().replace("Thread Completed ", "");
            updateList(fName);
        } else if (msg.obj.toString().contains("Thread Failed")) {
            // failed downloads are ignored
        }
        return true;
    }

    /**
     * An entry matches when the reported name contains its display file, so extra text around the
     * file name still matches. Only the first match moves, and it goes to the top of list.
     */
    private void updateList(final String completedFile) {
        Items fItem = null;
        for(Items item : uList) {
            if(completedFile.contains(item.getDisplayFile())) {
                fItem = item;
                break;
            }
        }
        if(fItem != null) {
            list.add(0, fItem);
            uList.remove(fItem);
        }
        // When the current adapter was built over a filtered copy, the new entry appears only
        // after the next showList.
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Choosing a tag collapses the search, so the two filters never apply at once. Position 0
        // with a typed query is the reset from onQueryTextChange, which keeps the typed filter.
        if(position == 0 && searchView.getQuery().length() > 0)
            return;
        if(!searchView.isIconified())
            searchView.setIconified(true);

        // Position 0 shows all of list; any other position keeps the entries whose tag equals the
        // position, e.g. position 3 keeps tag 3.
        if(position == 0) {
            showList(list);
        } else {
            List<Items> newList = new ArrayList<>();
            for(Items items : list) {
                if (items.getTag() == position) {
                    newList.add(items);
                }
            }
            showList(newList);
        }
    }

    public void openAbout(View view) {
        startActivity(new Intent(this, AboutApp.class));
    }

    public void openOtherApps(View view) {
        startActivity(new Intent(this, OtherApps.class));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        Log.d("ABHISHEK", "NOthing Selected");
    }

    /**
     * Builds a new adapter on each call rather than updating the old one, and undoes the empty
     * state that the search listener sets.
     */
    private void showList(List<Items> newList) {
        if (noItemFound != null && noItemFound.getVisibility() == View.VISIBLE) {
            noItemFound.setVisibility(View.GONE);
        }

        recyclerView.setVisibility(View.VISIBLE);

        listAdapter = new ListAdapter(newList, this);

        recyclerView.setAdapter(listAdapter);
    }
}
