/*
 * Shows a scrolling list of other apps and opens a row's store link when it is tapped. onCreate
 * builds the fixed list once with getOtherAppsList and hands it to OtherAppsAdapter for display.
 * It keeps the same list for the tap handler, which turns the tapped position into a VIEW intent.
 * OtherAppDetails carries the name, description, drawable name and link of one row. One
 * Utils.showAdds check decides both whether the two banners show and whether back presses go
 * through StartAppAd first.
 */
package com.telnotix.thegreatindians;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;

import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.ArrayList;

public class OtherApps extends Activity {

    /**
     * Assigned in onCreate once setContentView has inflated other_apps; null before that.
     */
    private RecyclerView recyclerView;
    /**
     * Built in onCreate over the very list the tap handler reads, so both see the same entries in
     * the same order.
     */
    private OtherAppsAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Nothing is restored from savedInstanceState; each creation rebuilds the list, the
        // adapter and the banner state from scratch.
        super.onCreate(savedInstanceState);

        // no title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // requestWindowFeature above has to run before this call, because the window refuses
        // feature requests once content has been set.
        setContentView(R.layout.other_apps);

        // main_view is looked up in the other_apps layout just inflated, so this lookup depends on
        // setContentView having run first.
        recyclerView = findViewById(R.id.main_view);

        // This list is both the adapter's backing list and the one the click handler indexes,
        // so row order and link order always match.
        final ArrayList<OtherAppDetails> list = getOtherAppsList();
        // The adapter stores this reference rather than a copy and reads it on every bind.
        mAdapter = new OtherAppsAdapter(list, this);

        // The default LinearLayoutManager stacks the rows vertically, one per entry, in list
        // order.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        // The anonymous ClickListener below is handed to RecyclerTouchListener. Its onClick treats
        // position as an index into list, so position 0 opens the link of the first entry added in
        // getOtherAppsList.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // ACTION_VIEW with the parsed link as data lets the system pick an installed app
                // that can show that URI.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(list.get(position).getAppLink()));
                startActivity(i);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Show/hide ads
        if(Utils.showAdds(getApplicationContext())){
            ((Banner)findViewById(R.id.other_apps_banner_top)).showBanner();
            ((Banner)findViewById(R.id.other_apps_banner_bottom)).showBanner();
        }else {
            ((Banner)findViewById(R.id.other_apps_banner_top)).hideBanner();
            ((Banner)findViewById(R.id.other_apps_banner_bottom)).hideBanner();
        }
    }

    /**
     * Returns a new ArrayList of 20 fixed entries on every call. The order of the add calls is
     * both the order of rows on screen and the position order the tap handler indexes. Each img
     * value is a drawable name that the adapter resolves by name at bind time, so a misspelt name
     * is not caught while the list is built.
     */
    private ArrayList<OtherAppDetails> getOtherAppsList() {
        
        ArrayList<OtherAppDetails> appsList = new ArrayList<>();

        // The one variable is reused, but each entry gets a new object before its setters run. The
        // list stores references, so running the setters again on an object already added would
        // overwrite that earlier row.
        OtherAppDetails otherAppDetails = new OtherAppDetails();
        otherAppDetails.setAppName("QUOTES");
        otherAppDetails.setAppDesc("QUOTES is an app that provides large collection of QUOTES for different categories.");
        otherAppDetails.setImg("quotes");
        otherAppDetails.setAppLink("https://play.google.com/store/apps/details?id=amdeveloper.quotes");
        appsList.add(otherAppDetails);
        
        // Same four setter calls per entry; leaving one out leaves that field null for the row.
        otherAppDetails = new OtherAppDetails();
        otherAppDetails.setAppName("Weight Loss Tips and Tricks");
        otherAppDetails.setAppDesc("Weight Loss Tips and techniques to loose weight quickly and easily. Using this any one loose weight very easily.");
        otherAppDetails.setImg("weightloss");
        otherAppDetails.setAppLink("https://play.google.com/store/apps/details?id=amdeveloper.weightloss");
        appsList.add(otherAppDetails);

        otherAppDetails = new OtherAppDetails();
        otherAppDetails.setAppName("Motivational Stories");
        otherAppDetails.setAppDesc("Read motivational stories and inspire citation from the whole world.");
        otherAppDetails.setImg("motivational_stories");
        otherAppDetails.setAppLink("https://play.google.com/store/apps/details?id=amdeveloper.motivationalstories");
        appsList.add(otherAppDetails);

        otherAppDetails = new OtherAppDetails();
        otherAppDetails.setAppName("MyNCERTGuide - NCERT Books Solutions Notes Papers");
        otherAppDetails.setAppDesc("NCERT Books, Solutions, Notes, Papers, General Knowledge and all you can expect from an educational app is here.");
        otherAppDetails.setImg("ncert");
        otherAppDetails.setAppLink("https://play.google.com/store/apps/details?id=amdeveloper.ncretbooks");
        appsList.add(otherAppDetails);

        otherAppDetails = new OtherAppDetails();
        otherAppDetails.setAppName("Neck Designs Gallery");
        otherAppDetails.setAppDesc("Latest Trendy and Cool Neck Designs for Ladies and Girls.");
        otherAppDetails.setImg("neck_designs_gallery");
        otherAppDetails.setAppLink("https://play.google.com/store/apps/details?id=amdeveloper.neckdesignsgallery");
        appsList.add(otherAppDetails);

        otherAppDetails = new OtherAppDetails();
        otherAppDetails.setAppName("Famous Temples of India");
        otherAppDetails.setAppDesc("We provide information about various indian temples, their pictures and architecture and many more details.");
        otherAppDetails.setImg("temples");
        otherAppDetails.setAppLink("https://play.google.com/store/apps/details?id=amdeveloper.temples");
        appsList.add(otherAppDetails);

        otherAppDetails = new OtherAppDetails();
        otherAppDetails.setAppName("Nail Polish");
        otherAppDetails.setAppDesc("Latest Trendy and Cool Nail paints for Ladies and Girls.");
        otherAppDetails.setImg("nail_polish");
        otherAppDetails.setAppLink("https://play.google.com/store/apps/details?id=amdeveloper.nailpolish");
        appsList.add(otherAppDetails);

        otherAppDetails = new OtherAppDetails();
        // Non-Latin names and descriptions are plain strings and reach the TextViews through
        // setText like any other text.
        otherAppDetails.setAppName("पौराणिक कथाएं");
        otherAppDetails.setAppDesc("यह पौराणिक कथाएं ऐप भगवान, आध्यात्मिक, प्रेरक, तेनाली रमन, पंचतंत्र, बेताल पच्चीसी और इस तरह की कहानियों का वर्णन करता है");
        otherAppDetails.setImg("p_kahaniya");
        otherAppDetails.setAppLink("https://play.google.com/store/apps/details?id=amdeveloper.pouranikkahaniya");
        appsList.add(otherAppDetails);

        otherAppDetails = new OtherAppDetails();
        otherAppDetails.setAppName("Device Details");
        otherAppDetails.setAppDesc("Details of Device, Build, CPU, Battery & Memory of your Phone or Tablet.");
        otherAppDetails.setImg("device_details");
        otherAppDetails.setAppLink("https://play.google.com/store/apps/details?id=devicedetails.am.com.devicedetails");
        appsList.add(otherAppDetails);

        otherAppDetails = new OtherAppDetails();
        otherAppDetails.setAppName("Sainik Schools");
        otherAppDetails.setAppDesc("A descriptive app for all the SAINIK SCHOOLS in India.");
        otherAppDetails.setImg("sainik_schools");
        otherAppDetails.setAppLink("https://play.google.com/store/apps/details?id=com.amdeveloper.sainikschools");
        appsList.add(otherAppDetails);

        otherAppDetails = new OtherAppDetails();
        otherAppDetails.setAppName("Latest Beautiful Neck Designs");
        otherAppDetails.setAppDesc("Latest Trendy and Cool Neck and Collar Design for Ladies and Girls.");
        otherAppDetails.setImg("neck_designs");
        otherAppDetails.setAppLink("https://play.google.com/store/apps/details?id=amdeveloper.designs");
        appsList.add(otherAppDetails);

        otherAppDetails = new OtherAppDetails();
        otherAppDetails.setAppName("Guide for GOT");
        otherAppDetails.setAppDesc("GOT Guide is a guide to Game of Thrones, enhance your knowledge about Game Of Thrones world.");
        otherAppDetails.setImg("guide_for_got");
        otherAppDetails.setAppLink("https://play.google.com/store/apps/details?id=com.amdeveloer.gotguide");
        appsList.add(otherAppDetails);

        otherAppDetails = new OtherAppDetails();
        otherAppDetails.setAppName("Mehndi Designs");
        otherAppDetails.setAppDesc("All the latest, cool, trendy Mehndi Designs at single place.");
        otherAppDetails.setImg("mehndidesigns");
        otherAppDetails.setAppLink("https://play.google.com/store/apps/details?id=amdeveloper.designs.menhdi");
        appsList.add(otherAppDetails);

        otherAppDetails = new OtherAppDetails();
        otherAppDetails.setAppName("Love messages for Her");
        otherAppDetails.setAppDesc("Spice up your Love Life or Relationship with Beautiful Romantic Love Quotes.");
        otherAppDetails.setImg("love_messages");
        otherAppDetails.setAppLink("https://play.google.com/store/apps/details?id=amdeveloper.lovemessages");
        appsList.add(otherAppDetails);

        otherAppDetails = new OtherAppDetails();
        otherAppDetails.setAppName("हिन्दू संस्कार");
        otherAppDetails.setAppDesc("हिन्दू धर्म के सोलह संस्कार - क्या आप जानते हैं अपने धर्म के षोडश संस्कारों को ?");
        otherAppDetails.setImg("hindu_sanskar");
        otherAppDetails.setAppLink("https://play.google.com/store/apps/details?id=amdeveloper.hindurituals");
        appsList.add(otherAppDetails);

        otherAppDetails = new OtherAppDetails();
        otherAppDetails.setAppName("वैदिक साहित्य");
        otherAppDetails.setAppDesc("वैदिक साहित्य भारतीय संस्कृति के प्राचीनतम स्वरूप पर प्रकाश डालने वाला तथा विश्व का प्राचीनतम् साहित्य है। ");
        otherAppDetails.setImg("vedic_literature");
        otherAppDetails.setAppLink("https://play.google.com/store/apps/details?id=amdeveloper.vedicliterature");
        appsList.add(otherAppDetails);

        otherAppDetails = new OtherAppDetails();
        otherAppDetails.setAppName("Acrylic Nail Designs");
        otherAppDetails.setAppDesc("Latest Trendy and Cool Acrylic Nail paints for Ladies and Girls.");
        otherAppDetails.setImg("acrylic");
        otherAppDetails.setAppLink("https://play.google.com/store/apps/details?id=amdeveloper.nailpolishes.acrylicnd");
        appsList.add(otherAppDetails);

        otherAppDetails = new OtherAppDetails();
        otherAppDetails.setAppName("Iridescent Nail Designs");
        otherAppDetails.setAppDesc("Latest Trendy and Cool Iridescent Nail paints for Ladies and Girls.");
        otherAppDetails.setImg("iridescent");
        otherAppDetails.setAppLink("https://play.google.com/store/apps/details?id=amdeveloper.nailpolishes.iridescent");
        appsList.add(otherAppDetails);

        otherAppDetails = new OtherAppDetails();
        otherAppDetails.setAppName("Japanese Nail Art");
        otherAppDetails.setAppDesc("Latest Trendy and Cool Japanese Nail Art for Ladies and Girls.");
        otherAppDetails.setImg("japanese");
        otherAppDetails.setAppLink("https://play.google.com/store/apps/details?id=amdeveloper.nailpolishes.japanese");
        appsList.add(otherAppDetails);

        otherAppDetails = new OtherAppDetails();
        otherAppDetails.setAppName("Natural Nails");
        otherAppDetails.setAppDesc("Latest Trendy and Cool Natural Nail paints for Ladies and Girls.");
        otherAppDetails.setImg("natural_nails");
        otherAppDetails.setAppLink("https://play.google.com/store/apps/details?id=amdeveloper.nailpolishes.naturalnails");
        appsList.add(otherAppDetails);

        // The list is never empty, so the screen always has rows. Nothing here checks entries for
        // duplicate links or image names; two entries sharing an img would show the same picture.
        return appsList;
    }

    /**
     * With ads enabled, the back press goes to StartAppAd before the default handling; with ads
     * off only the default handling runs.
     */
    @Override
    public void onBackPressed() {
        // This is the same Utils.showAdds check that chose between showing and hiding the banners
        // in onCreate, so both decisions agree.
        if(Utils.showAdds(getApplicationContext()))
            StartAppAd.onBackPressed(this);
        // Runs whether or not StartAppAd was called, so the default Activity back handling, which
        // finishes this screen, always happens.
        super.onBackPressed();
    }

    /**
     * A non-static inner class, so each instance holds a reference to the OtherApps instance that
     * created it. The adapter names it as OtherApps.OtherAppDetails and reads it only through the
     * getters.
     */
    class OtherAppDetails {

        /**
         * All four fields stay null until their setters run; getOtherAppsList sets every one of
         * them for each entry.
         */
        private String appName;
        private String appDesc;
        /**
         * A drawable resource name without extension. The adapter turns it into a resource id with
         * getIdentifier.
         */
        private String img;
        /**
         * Passed to Uri.parse and opened with ACTION_VIEW when its row is tapped.
         */
        private String appLink;

        public String getAppDesc() {
            return appDesc;
        }

        public void setAppDesc(String appDesc) {
            this.appDesc = appDesc;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getAppLink() {
            return appLink;
        }

        public void setAppLink(String appLink) {
            this.appLink = appLink;
        }
    }

    /**
     * Callback for row touches. OtherApps implements it anonymously and uses position as an index
     * into the list it built.
     */
    public interface ClickListener {
        void onClick(View view, int position);
        void onLongClick(View view, int position);
    }
}
