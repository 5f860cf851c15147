/*
 * Shows one detail section of a product (cost notes, description, traffic or rules), chosen by the
 * WalkMoreType given to newInstance and read back in onCreate. onCreateView inflates one of two
 * layouts for that type. onViewCreated then calls updateViews, which switches on the type again
 * and, for description and traffic, on the product's own type. Text sections first show the HTML
 * with images stripped. getHtmlDrawable then renders the full HTML with downloaded images on a
 * worker thread and posts it to mHandler, which writes it into the TextView field that the calling
 * update method stored just before.
 */
package com.loopeer.android.apps.idting4android.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.IdtingApp;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.utils.DisplayUtil;

import java.io.InputStream;
import java.net.URL;

public class ProductDetailMoreFragmentSimple extends BaseFragment {
    
    /**
     * Message codes for mHandler. Each one pairs a getHtmlDrawable call with the TextView field
     * that receives its result, so the codes only need to differ from each other.
     */
    public final int MESSAGE_WALK_ITIN_PROP_SUCCESS = 0X101;  // 257
    public final int MESSAGE_WALK_TRAFFIC_SUCCESS = 0X102;    // 258
    public final int MESSAGE_HOTEL_TRAFFIC_SUCCESS = 0X103;   // 259
    public final int MESSAGE_TICKET_TRAFFIC_SUCCESS = 0X104;  // 260
    public final int MESSAGE_HOTEL_DES_SUCCESS = 0X105;       // 261
    public final int MESSAGE_TICKET_DES_SUCCESS = 0X106;      // 262
    
    /**
     * Set in onCreate from the arguments; onCreateView and updateViews both switch on it.
     */
    private WalkMoreType mType;

    /**
     * Supplies the text. Which of its walk, hotel or ticket fields is read depends on mType and on
     * mProduct.mType.
     */
    private Product mProduct;
    /**
     * Targets for mHandler's messages, one per message code. Each is assigned by its update method
     * before that method starts the background load. updateViews runs exactly one update method,
     * so at most one of these six is set per pass, and all of them resolve to the same R.id.text
     * view.
     */
    private TextView mWalkItinPropTextView;
    private TextView mWalkTrafficTextView;
    private TextView mHotelTrafficTextView;
    private TextView mTicketTrafficTextView;
    private TextView mHotelDesTextView;
    private TextView mTicketDesTextView;
    
    /**
     * Handler() with no arguments binds to the looper of the thread that constructs the fragment.
     * The worker thread in getHtmlDrawable posts here, so setText runs on that thread rather than
     * on the worker.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() { 
        @Override 
        public void handleMessage(Message msg) { 
            
            // msg.obj is the CharSequence that Html.fromHtml built with the image getter; unknown
            // codes are ignored.
            switch (msg.what) {                        
                case MESSAGE_WALK_ITIN_PROP_SUCCESS:
                    mWalkItinPropTextView.setText((CharSequence)msg.obj);
                    break;
                case MESSAGE_WALK_TRAFFIC_SUCCESS:
                    mWalkTrafficTextView.setText((CharSequence)msg.obj);
                    break;
                case MESSAGE_HOTEL_TRAFFIC_SUCCESS:
                    mHotelTrafficTextView.setText((CharSequence)msg.obj);
                    break;
                case MESSAGE_TICKET_TRAFFIC_SUCCESS:
                    mTicketTrafficTextView.setText((CharSequence)msg.obj);
                    break;
                case MESSAGE_HOTEL_DES_SUCCESS:
                    mHotelDesTextView.setText((CharSequence)msg.obj);
                    break;
                case MESSAGE_TICKET_DES_SUCCESS:
                    mTicketDesTextView.setText((CharSequence)msg.obj);
                    break;
                default:
                    break;
            }        
        }  
    };     
    
    /**
     * Type and product must be set here. onCreateView and every update method switch on or read
     * them, and a null type throws in the switch. They are kept in the arguments, so a fragment
     * the system recreates gets them back in onCreate.
     */
    public static ProductDetailMoreFragmentSimple newInstance(WalkMoreType type, Product product){ 
        ProductDetailMoreFragmentSimple fragment = new ProductDetailMoreFragmentSimple();
        Bundle args = new Bundle();
        args.putSerializable("extra_type", type);
        args.putSerializable("extra_product", product);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = (WalkMoreType) getArguments().getSerializable("extra_type");
        mProduct = (Product) getArguments().getSerializable("extra_product");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // PRICE_DES and RULE use the labelled three-row layout read by updatePriceWalk and
        // updateRuleWalk. WAY_DES and TRAFFIC use the single-text layout with an empty view. Every
        // current WalkMoreType value has its own case, so the default branch is not reached.
        switch (mType) {
            case PRICE_DES:
                view = inflater.inflate(R.layout.fragment_product_more_simple, container, false);
                break;
            case WAY_DES:
                view = inflater.inflate(R.layout.fragment_product_more_simple_text, container, false);
                break;
            case TRAFFIC:
                view = inflater.inflate(R.layout.fragment_product_more_simple_text, container, false);
                break;
            case RULE:
                view = inflater.inflate(R.layout.fragment_product_more_simple, container, false);
                break;
            default:
                view = inflater.inflate(R.layout.fragment_product_more_simple_text, container, false);
                break;
        }
        
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getView() is already set when onViewCreated runs, and every update method finds its
        // views through it, so updates start here rather than in onCreate.
        updateViews();
    }
    
    private void updateViews() {
        switch (mType) {
            case PRICE_DES:
                updatePriceDes();
                break;
            case WAY_DES:
                updateWayDes();
                break;
            case TRAFFIC:
                updateTraffic();
                break;
            case RULE:
                updateRule();
                break;
            default:
                break;
        }
    }
    
    /**
     * Reads only the walk fields, whatever mProduct.mType is.
     */
    private void updatePriceDes() {
        updatePriceWalk();
    }

    private void updatePriceWalk() {
        TextView label1TextView = ButterKnife.findById(getView(), R.id.text_more_label1);
        TextView text1TextView = ButterKnife.findById(getView(), R.id.text_more_text1);
        TextView label2TextView = ButterKnife.findById(getView(), R.id.text_more_label2);
        TextView text2TextView = ButterKnife.findById(getView(), R.id.text_more_text2);
        TextView label3TextView = ButterKnife.findById(getView(), R.id.text_more_label3);
        TextView text3TextView = ButterKnife.findById(getView(), R.id.text_more_text3);
        
        // A row's label and text hide together when its field is null or empty, since
        // TextUtils.isEmpty covers both. Otherwise the text is shown as HTML with images stripped,
        // and these rows never load images.
        if (TextUtils.isEmpty(mProduct.walk.includeCost)) {
            label1TextView.setVisibility(View.GONE);
            text1TextView.setVisibility(View.GONE);
        } else {
            text1TextView.setText(Html.fromHtml(formatHtml(mProduct.walk.includeCost)));
        }
        
        if (TextUtils.isEmpty(mProduct.walk.notIncludeCost)) {
            label2TextView.setVisibility(View.GONE);
            text2TextView.setVisibility(View.GONE);
        } else {
            text2TextView.setText(Html.fromHtml(formatHtml(mProduct.walk.notIncludeCost)));
        }
        
        if (TextUtils.isEmpty(mProduct.walk.addthat)) {
            label3TextView.setVisibility(View.GONE);
            text3TextView.setVisibility(View.GONE);
        } else {
            text3TextView.setText(Html.fromHtml(formatHtml(mProduct.walk.addthat)));
        }
    }

    private void updateWayDes() {
        // WALK and GROUP products both read mProduct.walk. Other product types leave the layout as
        // inflated.
        switch (mProduct.mType) {
            case WALK:
            case GROUP:
                updateWayDesWalk();
                break;
            case HOTEL:
                updateWayDesHotel();
                break;
            case TICKET:
                updateWayDesTicket();
                break;
            default:
                break;
        }
    }
    
    private void updateWayDesWalk() {
        mWalkItinPropTextView = ButterKnife.findById(getView(), R.id.text);
        TextView emptyView = ButterKnife.findById(getView(), R.id.empty);
        
        // An empty itinerary shows the empty view instead. Otherwise the image-free text appears
        // at once, and mHandler later replaces it with the full version. The view is therefore
        // made visible and assigned before getHtmlDrawable is called.
        if (TextUtils.isEmpty(mProduct.walk.itinProp)) {
            mWalkItinPropTextView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            mWalkItinPropTextView.setVisibility(View.VISIBLE);
            mWalkItinPropTextView.setText(Html.fromHtml(formatHtml(mProduct.walk.itinProp)));
            emptyView.setVisibility(View.GONE);
            getHtmlDrawable(mProduct.walk.itinProp, MESSAGE_WALK_ITIN_PROP_SUCCESS);
        }
    }

    // Strips <img> tags so the text can be shown before the images are loaded.
    private String formatHtml(String html) {
        // The matches are non-greedy: '<img src="a"/>text<img src="b"/>' loses both tags and keeps
        // 'text'. Since '.' does not match line breaks, each match stays within one line.
        String regEx = "<img.+?/>|<img.+?</img>";
        return html.replaceAll(regEx, "");
    }
    
    // Loads the html images on a background thread and posts the full text back to the handler.
    private void getHtmlDrawable(final String html, final int messageWhat) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Html.fromHtml calls this getter synchronously for every <img> tag it parses, and
                // each call opens a network stream, so the whole parse runs on this worker thread.
                Html.ImageGetter imageGetter = new Html.ImageGetter() {
                    
                    public Drawable getDrawable(String source) {  
                        // Starts as an empty BitmapDrawable, so a failed download or decode still
                        // yields a drawable. Any exception is printed and the current drawable is
                        // returned.
                        Drawable drawable = new BitmapDrawable();
                        try {
                            URL url = new URL(source);
                            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options(); 
                            // Uses a decode buffer of 100 * 1024 = 102400 bytes and RGB_565, which
                            // stores 2 bytes per pixel instead of ARGB_8888's 4.
                            bitmapOptions.inTempStorage = new byte[100 * 1024]; 
                            bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565; 
                            
                            InputStream stream = url.openStream();
                            Bitmap bmp;
                            try {
                                bmp = BitmapFactory.decodeStream(stream, null, bitmapOptions);
                            } finally {
                                // Closed in finally, so the stream is released even if decoding
                                // throws.
                                stream.close();
                            }
                            
                            IdtingApp.getAppResources().getDisplayMetrics();
                            drawable = new BitmapDrawable(IdtingApp.getAppResources(), bmp);
                            
                            // Scales each image to the screen width and keeps its aspect ratio.
                            // For example, intrinsic size 400x300 on a 1080-pixel-wide screen
                            // gives scaleRate 2.7 and bounds 1080x810.
                            float showImageWidth = DisplayUtil.getScreenWidth(IdtingApp.getAppContext());
                            float scaleRate = showImageWidth / drawable.getIntrinsicWidth();
                            float showImageHight = scaleRate * drawable.getIntrinsicHeight();
                            
                            drawable.setBounds(0, 0, (int)showImageWidth, (int)showImageHight);
                        } catch (Exception e) {
                            
                            e.printStackTrace();
                        }
                        return drawable; 
                    }
                };
                // No tag handler is passed. messageWhat travels with the text so that
                // handleMessage picks the TextView stored for this section.
                CharSequence text = Html.fromHtml(html, imageGetter, null);
                Message message = Message.obtain();
                message.what = messageWhat;
                message.obj = text;
                mHandler.sendMessage(message);
            }
        }).start();
    }
    
    /**
     * Same flow as updateWayDesWalk, using hotel.intro and MESSAGE_HOTEL_DES_SUCCESS.
     */
    private void updateWayDesHotel() {
        mHotelDesTextView = ButterKnife.findById(getView(), R.id.text);
        TextView emptyView = ButterKnife.findById(getView(), R.id.empty);
        
        if (TextUtils.isEmpty(mProduct.hotel.intro)) {
            mHotelDesTextView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            mHotelDesTextView.setVisibility(View.VISIBLE);
            mHotelDesTextView.setText(Html.fromHtml(formatHtml(mProduct.hotel.intro)));
            emptyView.setVisibility(View.GONE);
            getHtmlDrawable(mProduct.hotel.intro, MESSAGE_HOTEL_DES_SUCCESS);
        }
    }

    /**
     * Same flow as updateWayDesWalk, using ticket.recom and MESSAGE_TICKET_DES_SUCCESS.
     */
    private void updateWayDesTicket() {
        mTicketDesTextView = ButterKnife.findById(getView(), R.id.text);
        TextView emptyView = ButterKnife.findById(getView(), R.id.empty);
        
        if (TextUtils.isEmpty(mProduct.ticket.recom)) {
            mTicketDesTextView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            mTicketDesTextView.setVisibility(View.VISIBLE);
            mTicketDesTextView.setText(Html.fromHtml(formatHtml(mProduct.ticket.recom)));
            emptyView.setVisibility(View.GONE);
            getHtmlDrawable(mProduct.ticket.recom, MESSAGE_TICKET_DES_SUCCESS);
        }
    }
    
    private void updateTraffic() {
        // Same dispatch as updateWayDes: WALK and GROUP share the walk fields.
        switch (mProduct.mType) {
            case WALK:
            case GROUP:
                updateTrafficWalk();
                break;
            case HOTEL:
                updateTrafficHotel();
                break;
            case TICKET:
                updateTrafficTicket();
                break;
            default:
                break;
        }
    }
    
    /**
     * Same flow as updateWayDesWalk, using walk.trafficIntro and MESSAGE_WALK_TRAFFIC_SUCCESS.
     */
    private void updateTrafficWalk() {
        mWalkTrafficTextView = ButterKnife.findById(getView(), R.id.text);
        TextView emptyView = ButterKnife.findById(getView(), R.id.empty);
        if (TextUtils.isEmpty(mProduct.walk.trafficIntro)) {
            mWalkTrafficTextView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            mWalkTrafficTextView.setVisibility(View.VISIBLE);
            mWalkTrafficTextView.setText(Html.fromHtml(formatHtml(mProduct.walk.trafficIntro)));
            emptyView.setVisibility(View.GONE);
            getHtmlDrawable(mProduct.walk.trafficIntro, MESSAGE_WALK_TRAFFIC_SUCCESS);
        }
    }

    /**
     * Same flow, using hotel.traffic and MESSAGE_HOTEL_TRAFFIC_SUCCESS.
     */
    private void updateTrafficHotel() {
        mHotelTrafficTextView = ButterKnife.findById(getView(), R.id.text);
        TextView emptyView = ButterKnife.findById(getView(), R.id.empty);
        
        if (TextUtils.isEmpty(mProduct.hotel.traffic)) {
            mHotelTrafficTextView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            mHotelTrafficTextView.setVisibility(View.VISIBLE);
            mHotelTrafficTextView.setText(Html.fromHtml(formatHtml(mProduct.hotel.traffic)));
            emptyView.setVisibility(View.GONE);
            getHtmlDrawable(mProduct.hotel.traffic, MESSAGE_HOTEL_TRAFFIC_SUCCESS);
        }
    }

    /**
     * Same flow, using ticket.route and MESSAGE_TICKET_TRAFFIC_SUCCESS.
     */
    private void updateTrafficTicket() {
        mTicketTrafficTextView = ButterKnife.findById(getView(), R.id.text);
        TextView emptyView = ButterKnife.findById(getView(), R.id.empty);
        
        if (TextUtils.isEmpty(mProduct.ticket.route)) {
            mTicketTrafficTextView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            mTicketTrafficTextView.setVisibility(View.VISIBLE);
            mTicketTrafficTextView.setText(Html.fromHtml(formatHtml(mProduct.ticket.route)));
            emptyView.setVisibility(View.GONE);
            getHtmlDrawable(mProduct.ticket.route, MESSAGE_TICKET_TRAFFIC_SUCCESS);
        }
    }

    private void updateRule() {
        // Reuses the price layout. Rows 1 and 3 get rule labels from string resources, and
        // layout_more_no_divider is hidden; row 2 is not filled here.
        TextView label1TextView = ButterKnife.findById(getView(), R.id.text_more_label1);
        TextView label3TextView = ButterKnife.findById(getView(), R.id.text_more_label3);
        ButterKnife.findById(getView(), R.id.layout_more_no_divider).setVisibility(View.GONE);
        
        label1TextView.setText(R.string.walk_rule_important);
        label3TextView.setText(R.string.walk_rule_back_des);
        
        updateRuleWalk();
    }

    private void updateRuleWalk() {
        TextView text3TextView = ButterKnife.findById(getView(), R.id.text_more_text3);
        TextView text1TextView = ButterKnife.findById(getView(), R.id.text_more_text1);
        TextView label1TextView = ButterKnife.findById(getView(), R.id.text_more_label1);
        TextView label3TextView = ButterKnife.findById(getView(), R.id.text_more_label3);
        
        // Applies the same hide-when-empty rule as updatePriceWalk to walk.important and
        // walk.feeExplain.
        if (TextUtils.isEmpty(mProduct.walk.important)) {
            label1TextView.setVisibility(View.GONE);
            text1TextView.setVisibility(View.GONE);
        } else {
            text1TextView.setText(Html.fromHtml(formatHtml(mProduct.walk.important)));
        }
        
        if (TextUtils.isEmpty(mProduct.walk.feeExplain)) {
            label3TextView.setVisibility(View.GONE);
            text3TextView.setVisibility(View.GONE);
        } else {
            text3TextView.setText(Html.fromHtml(formatHtml(mProduct.walk.feeExplain)));
        }
    }
    
    /**
     * Enum constants serialize by name, so renaming one stops a saved fragment that holds the old
     * name from restoring.
     */
    public enum WalkMoreType {
        PRICE_DES, WAY_DES, TRAFFIC, RULE
    }
}
