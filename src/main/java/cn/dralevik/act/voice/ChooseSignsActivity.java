/*
 * Lets the user turn each of 21 categories on or off. Each choice is kept as the string "true" or
 * "false" under its own "icon_" key in AppPrefs, and the category's icon shows only while it is
 * on. onCreate loads the layout, looks up every row and icon, registers the activity as the click
 * listener of every row, and then sets all icons from the stored values. A row click flips one key
 * and its icon at once, while inchoose flips every key and then redraws all icons through
 * refreshIcons. A stored value counts as on only when it equals "true" exactly, so a missing key
 * reads as off.
 */
package cn.dralevik.act.voice;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.talrolor.state.AppPrefs;
import cn.dralevik.R;

/**
 * The activity itself is the one OnClickListener for every row, so onClick tells rows apart by
 * view id. A row registered in bindClickListeners but absent from the switch does nothing when
 * clicked.
 */
public class ChooseSignsActivity extends Activity implements View.OnClickListener {
    /**
     *
     * ChooseSignsActivity: 设置界面Activity.
     *
     */

    private LinearLayout repastLayout; //餐馆类
    /**
     * Each row field pairs with one icon field and one preference key through a shared name, for
     * example linear_snack, snack_iv1 and icon_snack. That pairing exists only in the repeated
     * code, so initViews, bindClickListeners, refreshIcons, inchoose and onClick must all change
     * together when a category is added or renamed.
     */
    private LinearLayout snackLayout;
    private LinearLayout fastfoodLayout;
    private LinearLayout coffeeLayout;
    private LinearLayout repastOtherLayout;
    private LinearLayout stayLayout;//住宿类
    private LinearLayout farmhouseLayout;
    private LinearLayout stayOtherLayout;
    private LinearLayout templeLayout;//寺庙
    private LinearLayout trafficLayout;//交通类
    private LinearLayout parkLayout;
    private LinearLayout oilLayout;
    private LinearLayout infoDeskLayout;
    private LinearLayout policeLayout;
    private LinearLayout clinicLayout;
    private LinearLayout wcLayout;
    private LinearLayout serviceOtherLayout;
    private LinearLayout spaLayout;
    private LinearLayout playOtherLayout;
    private LinearLayout theaterLayout; //剧院
    private LinearLayout scenicLayout; //风景区

    /**
     * Icons are hidden with INVISIBLE rather than GONE, so each icon keeps its space and the row
     * does not shift when it is toggled.
     */
    private ImageView repastIcon;
    private ImageView snackIcon;
    private ImageView fastfoodIcon;
    private ImageView coffeeIcon;
    private ImageView repastOtherIcon;
    private ImageView stayIcon;//住宿类
    private ImageView farmhouseIcon;
    private ImageView stayOtherIcon;
    private ImageView templeIcon;//寺庙
    private ImageView trafficIcon;//交通类
    private ImageView parkIcon;
    private ImageView oilIcon;
    private ImageView infoDeskIcon;
    private ImageView policeIcon;
    private ImageView clinicIcon;
    private ImageView wcIcon;
    private ImageView serviceOtherIcon;
    private ImageView spaIcon;
    private ImageView playOtherIcon;
    private ImageView theaterIcon; //剧院
    private ImageView scenicIcon;  //风景区

    //绑定所有点击事件的监听器
    private void bindClickListeners() {
        // Must run after initViews, because until then every row field is null and the first call
        // here would throw NullPointerException.
        repastLayout.setOnClickListener(this);
        snackLayout.setOnClickListener(this);
        fastfoodLayout.setOnClickListener(this);
        coffeeLayout.setOnClickListener(this);
        repastOtherLayout.setOnClickListener(this);
        stayLayout.setOnClickListener(this);
        farmhouseLayout.setOnClickListener(this);
        stayOtherLayout.setOnClickListener(this);
        templeLayout.setOnClickListener(this);
        trafficLayout.setOnClickListener(this);
        parkLayout.setOnClickListener(this);
        oilLayout.setOnClickListener(this);
        infoDeskLayout.setOnClickListener(this);
        policeLayout.setOnClickListener(this);
        clinicLayout.setOnClickListener(this);
        wcLayout.setOnClickListener(this);
        serviceOtherLayout.setOnClickListener(this);
        spaLayout.setOnClickListener(this);
        playOtherLayout.setOnClickListener(this);
        theaterLayout.setOnClickListener(this);
        scenicLayout.setOnClickListener(this);
    }

    /**
     * Depends on setContentView having already loaded choose_signs. findViewById returns null for
     * an id that is not in the current layout, and that null would only fail later, in
     * bindClickListeners or refreshIcons. A cast throws ClassCastException if the view in the
     * layout is not the declared type.
     */
    public void initViews() {
        //初始化控件
        repastLayout = (LinearLayout) findViewById(R.id.linear_repast);
        snackLayout = (LinearLayout) findViewById(R.id.linear_snack);
        fastfoodLayout = (LinearLayout) findViewById(R.id.linear_fastfood);
        coffeeLayout = (LinearLayout) findViewById(R.id.linear_coffee);
        repastOtherLayout = (LinearLayout) findViewById(R.id.linear_repastother);
        stayLayout = (LinearLayout) findViewById(R.id.linear_stay);
        farmhouseLayout = (LinearLayout) findViewById(R.id.linear_farmhouse);
        stayOtherLayout = (LinearLayout) findViewById(R.id.linear_stayother);
        templeLayout = (LinearLayout) findViewById(R.id.linear_temple);
        trafficLayout = (LinearLayout) findViewById(R.id.linear_traffic);
        parkLayout = (LinearLayout) findViewById(R.id.linear_park);
        oilLayout = (LinearLayout) findViewById(R.id.linear_oil);
        infoDeskLayout = (LinearLayout) findViewById(R.id.linear_infodesk);
        policeLayout = (LinearLayout) findViewById(R.id.linear_police);
        clinicLayout = (LinearLayout) findViewById(R.id.linear_clinic);
        wcLayout = (LinearLayout) findViewById(R.id.linear_wc);
        serviceOtherLayout = (LinearLayout) findViewById(R.id.linear_serviceother);
        spaLayout = (LinearLayout) findViewById(R.id.linear_spa);
        playOtherLayout = (LinearLayout) findViewById(R.id.linear_playother);
        theaterLayout = (LinearLayout) findViewById(R.id.linear_theater);
        scenicLayout = (LinearLayout) findViewById(R.id.linear_scenic);

        // The icon ids end in _iv1. Each icon's visibility is the only on-screen sign of its
        // category's stored state.
        repastIcon = (ImageView) findViewById(R.id.repast_iv1);
        snackIcon = (ImageView) findViewById(R.id.snack_iv1);
        fastfoodIcon = (ImageView) findViewById(R.id.fastfood_iv1);
        coffeeIcon = (ImageView) findViewById(R.id.coffee_iv1);
        repastOtherIcon = (ImageView) findViewById(R.id.repastother_iv1);
        stayIcon = (ImageView) findViewById(R.id.stay_iv1);//住宿类
        farmhouseIcon = (ImageView) findViewById(R.id.farmhouse_iv1);
        stayOtherIcon = (ImageView) findViewById(R.id.stayother_iv1);
        templeIcon = (ImageView) findViewById(R.id.temple_iv1);//寺庙
        trafficIcon = (ImageView) findViewById(R.id.traffic_iv1);//交通类
        parkIcon = (ImageView) findViewById(R.id.park_iv1);
        oilIcon = (ImageView) findViewById(R.id.oil_iv1);
        infoDeskIcon = (ImageView) findViewById(R.id.infodesk_iv1);
        policeIcon = (ImageView) findViewById(R.id.police_iv1);
        clinicIcon = (ImageView) findViewById(R.id.clinic_iv1);
        wcIcon = (ImageView) findViewById(R.id.wc_iv1);
        serviceOtherIcon = (ImageView) findViewById(R.id.serviceother_iv1);
        spaIcon = (ImageView) findViewById(R.id.spa_iv1);
        playOtherIcon = (ImageView) findViewById(R.id.playother_iv1);
        theaterIcon = (ImageView) findViewById(R.id.theater_iv1);
        scenicIcon = (ImageView) findViewById(R.id.scenic_iv1);//风景区

    }
    //根据相应类型的值刷新图片
    public void refreshIcons() {
        // Reads each key from AppPrefs on every call instead of caching it, so the icons match
        // whatever is stored at the moment of the call. Putting the constant first in the
        // comparison makes a null value simply off: a missing icon_repast hides the icon, and so
        // would "TRUE" or "1".
        if ("true".equals(AppPrefs.getValue("icon_repast"))) {
            repastIcon.setVisibility(View.VISIBLE);
        } else {
            repastIcon.setVisibility(View.INVISIBLE);
        }
        if ("true".equals(AppPrefs.getValue("icon_snack"))) {
            snackIcon.setVisibility(View.VISIBLE);
        } else {
            snackIcon.setVisibility(View.INVISIBLE);
        }
        if ("true".equals(AppPrefs.getValue("icon_fastfood"))) {
            fastfoodIcon.setVisibility(View.VISIBLE);
        } else {
            fastfoodIcon.setVisibility(View.INVISIBLE);
        }
        if ("true".equals(AppPrefs.getValue("icon_coffee"))) {
            coffeeIcon.setVisibility(View.VISIBLE);
        } else {
            coffeeIcon.setVisibility(View.INVISIBLE);
        }
        if ("true".equals(AppPrefs.getValue("icon_repastother"))) {
            repastOtherIcon.setVisibility(View.VISIBLE);
        } else {
            repastOtherIcon.setVisibility(View.INVISIBLE);
        }
        if ("true".equals(AppPrefs.getValue("icon_stay"))) {//住宿类
            stayIcon.setVisibility(View.VISIBLE);
        } else {
            stayIcon.setVisibility(View.INVISIBLE);
        }
        if ("true".equals(AppPrefs.getValue("icon_farmhouse"))) {
            farmhouseIcon.setVisibility(View.VISIBLE);
        } else {
            farmhouseIcon.setVisibility(View.INVISIBLE);
        }
        if ("true".equals(AppPrefs.getValue("icon_stayother"))) {
            stayOtherIcon.setVisibility(View.VISIBLE);
        } else {
            stayOtherIcon.setVisibility(View.INVISIBLE);
        }
        if ("true".equals(AppPrefs.getValue("icon_temple"))) {//寺庙
            templeIcon.setVisibility(View.VISIBLE);
        } else {
            templeIcon.setVisibility(View.INVISIBLE);
        }
        if ("true".equals(AppPrefs.getValue("icon_traffic"))) {//交通类
            trafficIcon.setVisibility(View.VISIBLE);
        } else {
            trafficIcon.setVisibility(View.INVISIBLE);
        }
        if ("true".equals(AppPrefs.getValue("icon_park"))) {
            parkIcon.setVisibility(View.VISIBLE);
        } else {
            parkIcon.setVisibility(View.INVISIBLE);
        }
        if ("true".equals(AppPrefs.getValue("icon_oil"))) {
            oilIcon.setVisibility(View.VISIBLE);
        } else {
            oilIcon.setVisibility(View.INVISIBLE);
        }
        if ("true".equals(AppPrefs.getValue("icon_infodesk"))) {
            infoDeskIcon.setVisibility(View.VISIBLE);
        } else {
            infoDeskIcon.setVisibility(View.INVISIBLE);
        }
        if ("true".equals(AppPrefs.getValue("icon_police"))) {
            policeIcon.setVisibility(View.VISIBLE);
        } else {
            policeIcon.setVisibility(View.INVISIBLE);
        }
        if ("true".equals(AppPrefs.getValue("icon_clinic"))) {
            clinicIcon.setVisibility(View.VISIBLE);
        } else {
            clinicIcon.setVisibility(View.INVISIBLE);
        }
        // Every block sets visibility in both branches, so after any mix of earlier clicks each
        // icon ends up matching its key, with no leftover state.
        if ("true".equals(AppPrefs.getValue("icon_wc"))) {
            wcIcon.setVisibility(View.VISIBLE);
        } else {
            wcIcon.setVisibility(View.INVISIBLE);
        }
        if ("true".equals(AppPrefs.getValue("icon_serviceother"))) {
            serviceOtherIcon.setVisibility(View.VISIBLE);
        } else {
            serviceOtherIcon.setVisibility(View.INVISIBLE);
        }
        if ("true".equals(AppPrefs.getValue("icon_spa"))) {
            spaIcon.setVisibility(View.VISIBLE);
        } else {
            spaIcon.setVisibility(View.INVISIBLE);
        }
        if ("true".equals(AppPrefs.getValue("icon_playother"))) {
            playOtherIcon.setVisibility(View.VISIBLE);
        } else {
            playOtherIcon.setVisibility(View.INVISIBLE);
        }
        if ("true".equals(AppPrefs.getValue("icon_theater"))) {//剧院
            theaterIcon.setVisibility(View.VISIBLE);
        } else {
            theaterIcon.setVisibility(View.INVISIBLE);
        }
        // Last of the 21 keys. A key read here must be spelled the same in onClick and inchoose,
        // or toggling it on this screen would not change what this redraw shows.
        if ("true".equals(AppPrefs.getValue("icon_scenic"))) {//风景区
            scenicIcon.setVisibility(View.VISIBLE);
        } else {
            scenicIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Closes only this screen. Each choice was already passed to AppPrefs.save when it was made,
     * so nothing is written on exit.
     */
    public void fanhui(View v) {
        finish();
    }

    /**
     * Inverts each category on its own rather than selecting all. With icon_repast at "true" and
     * icon_snack missing, repast becomes "false" and snack becomes "true". A second call restores
     * the earlier on/off pattern, but keys that were missing are now stored as "false".
     */
    public void inchoose(View v) {//反选所有类型
        // Each key is read just before its own write and no block reads another block's key, so
        // the order of the blocks does not affect the result.
        if("true".equals(AppPrefs.getValue("icon_repast"))){
            AppPrefs.save("icon_repast", "false");
        }else{
            AppPrefs.save("icon_repast", "true");
        }
        if("true".equals(AppPrefs.getValue("icon_snack"))){
            AppPrefs.save("icon_snack", "false");
        }else{
            AppPrefs.save("icon_snack", "true");
        }
        if("true".equals(AppPrefs.getValue("icon_fastfood"))){
            AppPrefs.save("icon_fastfood", "false");
        }else{
            AppPrefs.save("icon_fastfood", "true");
        }
        if("true".equals(AppPrefs.getValue("icon_coffee"))){
            AppPrefs.save("icon_coffee", "false");
        }else{
            AppPrefs.save("icon_coffee", "true");
        }
        if("true".equals(AppPrefs.getValue("icon_repastother"))){
            AppPrefs.save("icon_repastother", "false");
        }else{
            AppPrefs.save("icon_repastother", "true");
        }
        if("true".equals(AppPrefs.getValue("icon_stay"))){
            AppPrefs.save("icon_stay", "false");
        }else{
            AppPrefs.save("icon_stay", "true");
        }
        if("true".equals(AppPrefs.getValue("icon_farmhouse"))){
            AppPrefs.save("icon_farmhouse", "false");
        }else{
            AppPrefs.save("icon_farmhouse", "true");
        }
        if("true".equals(AppPrefs.getValue("icon_stayother"))){
            AppPrefs.save("icon_stayother", "false");
        }else{
            AppPrefs.save("icon_stayother", "true");
        }
        if("true".equals(AppPrefs.getValue("icon_temple"))){
            AppPrefs.save("icon_temple", "false");
        }else{
            AppPrefs.save("icon_temple", "true");
        }
        if("true".equals(AppPrefs.getValue("icon_traffic"))){
            AppPrefs.save("icon_traffic", "false");
        }else{
            AppPrefs.save("icon_traffic", "true");
        }
        if("true".equals(AppPrefs.getValue("icon_park"))){
            AppPrefs.save("icon_park", "false");
        }else{
            AppPrefs.save("icon_park", "true");
        }
        if("true".equals(AppPrefs.getValue("icon_oil"))){
            AppPrefs.save("icon_oil", "false");
        }else{
            AppPrefs.save("icon_oil", "true");
        }
        if("true".equals(AppPrefs.getValue("icon_infodesk"))){
            AppPrefs.save("icon_infodesk", "false");
        }else{
            AppPrefs.save("icon_infodesk", "true");
        }
        if("true".equals(AppPrefs.getValue("icon_police"))){
            AppPrefs.save("icon_police", "false");
        }else{
            AppPrefs.save("icon_police", "true");
        }
        if("true".equals(AppPrefs.getValue("icon_clinic"))){
            AppPrefs.save("icon_clinic", "false");
        }else{
            AppPrefs.save("icon_clinic", "true");
        }
        if("true".equals(AppPrefs.getValue("icon_wc"))){
            AppPrefs.save("icon_wc", "false");
        }else{
            AppPrefs.save("icon_wc", "true");
        }
        if("true".equals(AppPrefs.getValue("icon_serviceother"))){
            AppPrefs.save("icon_serviceother", "false");
        }else{
            AppPrefs.save("icon_serviceother", "true");
        }
        if("true".equals(AppPrefs.getValue("icon_spa"))){
            AppPrefs.save("icon_spa", "false");
        }else{
            AppPrefs.save("icon_spa", "true");
        }
        if("true".equals(AppPrefs.getValue("icon_playother"))){
            AppPrefs.save("icon_playother", "false");
        }else{
            AppPrefs.save("icon_playother", "true");
        }

        if("true".equals(AppPrefs.getValue("icon_theater"))){
            AppPrefs.save("icon_theater", "false");
        }else{
            AppPrefs.save("icon_theater", "true");
        }

        if("true".equals(AppPrefs.getValue("icon_scenic"))){
            AppPrefs.save("icon_scenic", "false");
        }else{
            AppPrefs.save("icon_scenic", "true");
        }


        // The blocks above change only stored values, never the icons, so this redraw is what
        // makes the screen show the inverted state. It reads every key back from AppPrefs.
        refreshIcons();
    }

    @Override
    public void onClick(View v) {
        // An id that matches no case falls through the switch and changes nothing.
        switch (v.getId()) {
            case R.id.linear_repast:
                // Each case sets the icon and saves the key in the same branch and skips
                // refreshIcons, so only the clicked row is touched. For example, with icon_repast
                // missing, the first click takes the else branch, shows the icon and saves "true";
                // the second click hides it and saves "false".
                if("true".equals(AppPrefs.getValue("icon_repast"))){
                    repastIcon.setVisibility(View.INVISIBLE);
                    AppPrefs.save("icon_repast", "false");
                }else{
                    repastIcon.setVisibility(View.VISIBLE);
                    AppPrefs.save("icon_repast", "true");
                }
                break;
            case R.id.linear_snack:
                if("true".equals(AppPrefs.getValue("icon_snack"))){
                    snackIcon.setVisibility(View.INVISIBLE);
                    AppPrefs.save("icon_snack", "false");
                }else{
                    snackIcon.setVisibility(View.VISIBLE);
                    AppPrefs.save("icon_snack", "true");
                }
                break;
            case R.id.linear_fastfood:
                if("true".equals(AppPrefs.getValue("icon_fastfood"))){
                    fastfoodIcon.setVisibility(View.INVISIBLE);
                    AppPrefs.save("icon_fastfood", "false");
                }else{
                    fastfoodIcon.setVisibility(View.VISIBLE);
                    AppPrefs.save("icon_fastfood", "true");
                }
                break;
            case R.id.linear_coffee:
                if("true".equals(AppPrefs.getValue("icon_coffee"))){
                    coffeeIcon.setVisibility(View.INVISIBLE);
                    AppPrefs.save("icon_coffee", "false");
                }else{
                    coffeeIcon.setVisibility(View.VISIBLE);
                    AppPrefs.save("icon_coffee", "true");
                }
                break;
            case R.id.linear_repastother:
                if("true".equals(AppPrefs.getValue("icon_repastother"))){
                    repastOtherIcon.setVisibility(View.INVISIBLE);
                    AppPrefs.save("icon_repastother", "false");
                }else{
                    repastOtherIcon.setVisibility(View.VISIBLE);
                    AppPrefs.save("icon_repastother", "true");
                }
                break;
            case R.id.linear_stay:
                if("true".equals(AppPrefs.getValue("icon_stay"))){
                    stayIcon.setVisibility(View.INVISIBLE);
                    AppPrefs.save("icon_stay", "false");
                }else{
                    stayIcon.setVisibility(View.VISIBLE);
                    AppPrefs.save("icon_stay", "true");
                }
                break;
            case R.id.linear_farmhouse:
                if("true".equals(AppPrefs.getValue("icon_farmhouse"))){
                    farmhouseIcon.setVisibility(View.INVISIBLE);
                    AppPrefs.save("icon_farmhouse", "false");
                }else{
                    farmhouseIcon.setVisibility(View.VISIBLE);
                    AppPrefs.save("icon_farmhouse", "true");
                }
                break;
            case R.id.linear_stayother:
                if("true".equals(AppPrefs.getValue("icon_stayother"))){
                    stayOtherIcon.setVisibility(View.INVISIBLE);
                    AppPrefs.save("icon_stayother", "false");
                }else{
                    stayOtherIcon.setVisibility(View.VISIBLE);
                    AppPrefs.save("icon_stayother", "true");
                }
                break;
            case R.id.linear_temple:
                if("true".equals(AppPrefs.getValue("icon_temple"))){
                    templeIcon.setVisibility(View.INVISIBLE);
                    AppPrefs.save("icon_temple", "false");
                }else{
                    templeIcon.setVisibility(View.VISIBLE);
                    AppPrefs.save("icon_temple", "true");
                }
                break;
            // Same toggle as the cases above. The key string here must match the one used in
            // refreshIcons and inchoose exactly, or the icon and the stored value drift apart at
            // the next redraw.
            case R.id.linear_traffic:
                if("true".equals(AppPrefs.getValue("icon_traffic"))){
                    trafficIcon.setVisibility(View.INVISIBLE);
                    AppPrefs.save("icon_traffic", "false");
                }else{
                    trafficIcon.setVisibility(View.VISIBLE);
                    AppPrefs.save("icon_traffic", "true");
                }
                break;
            case R.id.linear_park:
                if("true".equals(AppPrefs.getValue("icon_park"))){
                    parkIcon.setVisibility(View.INVISIBLE);
                    AppPrefs.save("icon_park", "false");
                }else{
                    parkIcon.setVisibility(View.VISIBLE);
                    AppPrefs.save("icon_park", "true");
                }
                break;
            case R.id.linear_oil:
                if("true".equals(AppPrefs.getValue("icon_oil"))){
                    oilIcon.setVisibility(View.INVISIBLE);
                    AppPrefs.save("icon_oil", "false");
                }else{
                    oilIcon.setVisibility(View.VISIBLE);
                    AppPrefs.save("icon_oil", "true");
                }
                break;
            case R.id.linear_infodesk:
                if("true".equals(AppPrefs.getValue("icon_infodesk"))){
                    infoDeskIcon.setVisibility(View.INVISIBLE);
                    AppPrefs.save("icon_infodesk", "false");
                }else{
                    infoDeskIcon.setVisibility(View.VISIBLE);
                    AppPrefs.save("icon_infodesk", "true");
                }
                break;
            case R.id.linear_police:
                if("true".equals(AppPrefs.getValue("icon_police"))){
                    policeIcon.setVisibility(View.INVISIBLE);
                    AppPrefs.save("icon_police", "false");
                }else{
                    policeIcon.setVisibility(View.VISIBLE);
                    AppPrefs.save("icon_police", "true");
                }
                break;
            case R.id.linear_clinic:
                if("true".equals(AppPrefs.getValue("icon_clinic"))){
                    clinicIcon.setVisibility(View.INVISIBLE);
                    AppPrefs.save("icon_clinic", "false");
                }else{
                    clinicIcon.setVisibility(View.VISIBLE);
                    AppPrefs.save("icon_clinic", "true");
                }
                break;
            case R.id.linear_wc:
                if("true".equals(AppPrefs.getValue("icon_wc"))){
                    wcIcon.setVisibility(View.INVISIBLE);
                    AppPrefs.save("icon_wc", "false");
                }else{
                    wcIcon.setVisibility(View.VISIBLE);
                    AppPrefs.save("icon_wc", "true");
                }
                break;
            case R.id.linear_serviceother:
                if("true".equals(AppPrefs.getValue("icon_serviceother"))){
                    serviceOtherIcon.setVisibility(View.INVISIBLE);
                    AppPrefs.save("icon_serviceother", "false");
                }else{
                    serviceOtherIcon.setVisibility(View.VISIBLE);
                    AppPrefs.save("icon_serviceother", "true");
                }
                break;
            case R.id.linear_spa:
                if("true".equals(AppPrefs.getValue("icon_spa"))){
                    spaIcon.setVisibility(View.INVISIBLE);
                    AppPrefs.save("icon_spa", "false");
                }else{
                    spaIcon.setVisibility(View.VISIBLE);
                    AppPrefs.save("icon_spa", "true");
                }
                break;
            case R.id.linear_playother:
                if("true".equals(AppPrefs.getValue("icon_playother"))){
                    playOtherIcon.setVisibility(View.INVISIBLE);
                    AppPrefs.save("icon_playother", "false");
                }else{
                    playOtherIcon.setVisibility(View.VISIBLE);
                    AppPrefs.save("icon_playother", "true");
                }
                break;
            case R.id.linear_theater:
                if("true".equals(AppPrefs.getValue("icon_theater"))){
                    theaterIcon.setVisibility(View.INVISIBLE);
                    AppPrefs.save("icon_theater", "false");
                }else{
                    theaterIcon.setVisibility(View.VISIBLE);
                    AppPrefs.save("icon_theater", "true");
                }
                break;
            // Last case. Its key must also appear in refreshIcons so the choice is shown again
            // when the screen is created anew, and in inchoose so the invert action covers it.
            case R.id.linear_scenic:
                if("true".equals(AppPrefs.getValue("icon_scenic"))){
                    scenicIcon.setVisibility(View.INVISIBLE);
                    AppPrefs.save("icon_scenic", "false");
                }else{
                    scenicIcon.setVisibility(View.VISIBLE);
                    AppPrefs.save("icon_scenic", "true");
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, since every lookup searches it.
        setContentView(R.layout.choose_signs);
        initViews();
        // Listeners are attached only after every field has been looked up, for the reason noted
        // on bindClickListeners.
        bindClickListeners();
        // Restores the icons from AppPrefs on each creation, so a recreated or reopened screen
        // shows the saved choices. This overrides whatever visibility the layout itself gives the
        // icons.
        refreshIcons();
    }

}
