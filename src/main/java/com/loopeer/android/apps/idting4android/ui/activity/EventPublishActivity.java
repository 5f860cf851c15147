/*
 * Screen for creating or editing an event. If an event id arrives in the intent, the form is
 * filled from the server's detail reply; otherwise it starts empty. Submitting builds mParams from
 * the form, then uploads any locally picked photos one at a time, collecting their server paths in
 * mPhotosUrl after the already-online ones, and finally posts the event with all paths joined by
 * commas. Save-draft and publish share this path and differ in the flag given to ViewUtil.getText
 * and in the status value. Picking a photo relies on photoClick recording the tapped slot before
 * the gallery or camera result reaches onActivityResult.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.laputapp.http.Response;
import com.laputapp.utilities.Collections;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.idting4android.api.service.CommentService;
import com.loopeer.android.apps.idting4android.api.service.EventService;
import com.loopeer.android.apps.idting4android.model.EventCategory;
import com.loopeer.android.apps.idting4android.model.EventProduct;
import com.loopeer.android.apps.idting4android.model.MyEvent;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.ui.views.PhotoGroupView;
import com.loopeer.android.apps.idting4android.ui.views.SquarePhotoView;
import com.loopeer.android.apps.idting4android.utils.AccountUtils;
import com.loopeer.android.apps.idting4android.utils.ImageDisplayHelper;
import com.loopeer.android.apps.idting4android.utils.ImageUtils;
import com.loopeer.android.apps.idting4android.utils.StorageUtils;
import com.loopeer.android.apps.idting4android.utils.ViewUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.mime.TypedFile;

public class EventPublishActivity extends BaseActivity implements PhotoGroupView.PhotoGroupViewClickListener {

    private EventService mEventService;
    private CommentService mCommentService;

    /**
     * Request parameters for createEvent. They are rebuilt on each submit and completed with pics
     * by doSubmit, whose reply also reads the status back from them.
     */
    private Map<String, String> mParams;
    /**
     * Null or empty for a new event. It is sent as the id parameter either way.
     */
    private String mEventId;
    /**
     * Set from the loaded event or from a category pick, and sent as subject.
     */
    private String mEventCategoryId;
    /**
     * Each dialog is created on the first click and reused on later clicks.
     */
    private DatePickerDialog mStartDatePickerDialog;
    private DatePickerDialog mEndDatePickerDialog;
    /**
     * Id of the photo slot last tapped, set by photoClick. refreshPhotoView writes the picked
     * image into that view.
     */
    private int mPhotoIsDoingId;
    /**
     * Queue of local photo paths still to upload. The head is removed after each successful
     * upload.
     */
    private ArrayList<String> mPhotos;
    /**
     * Prefix that the detail reply puts on photo URLs. doUpload strips it from online URLs before
     * they are resent.
     */
    private String mUrlPrefix;
    /**
     * Photo paths for the pics parameter, rebuilt on each upload run: online ones first, then each
     * newly uploaded one in order.
     */
    private ArrayList<String> mPhotosUrl = new ArrayList<String>();

    @InjectView(R.id.event_publish_title)
    EditText mEventPublishTitle;
    @InjectView(R.id.event_publish_start_time)
    EditText mEventPublishStartTime;
    @InjectView(R.id.event_publish_end_time)
    EditText mEventPublishEndTime;
    @InjectView(R.id.event_publish_address)
    EditText mEventPublishAddress;
    @InjectView(R.id.event_publish_price)
    EditText mEventPublishPrice;
    @InjectView(R.id.event_publish_free)
    ToggleButton mEventPublishFree;
    @InjectView(R.id.event_publish_people_number)
    EditText mEventPublishPeopleNumber;
    @InjectView(R.id.event_publish_intro)
    EditText mEventPublishIntro;
    @InjectView(R.id.event_publish_supplement)
    EditText mEventPublishSupplement;
    @InjectView(R.id.event_publish_category)
    EditText mEventPublishCategory;

    @InjectView(R.id.event_publish_images)
    PhotoGroupView mEventPublishImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_publish);
        // parseIntent may already start the detail request. It calls ServiceUtils directly, so it
        // does not depend on the service fields assigned after it.
        parseIntent();
        mEventService = ServiceUtils.getApiService().eventService();
        mCommentService = ServiceUtils.getApiService().commentService();
        setupView();
    }

    private void parseIntent() {
        mEventId = getIntent().getStringExtra("extra_product_id");
        if (!TextUtils.isEmpty(mEventId)) {
            requestEventDetail();
        }
    }

    private void requestEventDetail() {
        ServiceUtils.getApiService().productService().productDetailEvent(mEventId,
                Product.ProductType.EVENT.toString(),
                AccountUtils.getCurrentAccountId(),
                new BaseHttpCallback<EventProduct>() {
                    @Override
                    public void onRequestComplete(Response<EventProduct> response) {
                        super.onRequestComplete(response);
                        updateEventDetail(response.mData);
                    }
                });
    }

    private void updateEventDetail(EventProduct event) {
        // The reply can arrive after the user has left the screen; the views are not touched then.
        if (isFinishing()) {
            return;
        }
        mEventPublishTitle.setText(event.title);
        mEventPublishStartTime.setText(event.startTime);
        mEventPublishEndTime.setText(event.endTime);
        mEventPublishAddress.setText(event.address);
        // A price or people count of "0" leaves the field empty. For example, minPrice "0" clears
        // it, while "50" is shown as is.
        mEventPublishPrice.setText(!"0".equals(event.minPrice) ? event.minPrice : null);
        mEventPublishFree.setChecked("1".equals(event.isFree));
        mEventPublishPeopleNumber.setText(!"0".equals(event.allNum) ? event.allNum : null);
        mEventPublishIntro.setText(event.content);
        mEventPublishSupplement.setText(event.attention);
        mEventPublishCategory.setText(event.subject);

        mEventPublishImages.setPhotos(event.url);
        // Kept so doUpload can strip it from these URLs when the event is submitted again.
        mUrlPrefix = event.urlPrefix;
        mEventCategoryId = event.subjectId;
    }

    private void setupView() {

        mEventPublishFree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking free disables price entry, and submit then sends min_price as null.
                mEventPublishPrice.setEnabled(!isChecked);
            }
        });

        mEventPublishImages.setGroupItemClick(this);
        mEventPublishImages.setFragmentManager(getSupportFragmentManager());
    }

    @OnClick(R.id.event_publish_start_time)
    void pickStartDate(View view) {
        // The dialog is bound to the clicked field and starts at the date taken when it is first
        // built.
        if (mStartDatePickerDialog == null) {
            mStartDatePickerDialog = createDatePickerDialog((TextView) view);
        }
        mStartDatePickerDialog.show();
    }

    @OnClick(R.id.event_publish_end_time)
    void pickEndDate(View view) {
        if (mEndDatePickerDialog == null) {
            mEndDatePickerDialog = createDatePickerDialog((TextView) view);
        }
        mEndDatePickerDialog.show();
    }

    @OnClick(R.id.event_publish_category)
    void selectEventCategory(View view) {
        Navigator.startEventCategoryActivity(this);
    }

    private DatePickerDialog createDatePickerDialog(final TextView textView) {
        Calendar calender = Calendar.getInstance();
        return new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker and GregorianCalendar both count months from zero, so the values pass
                // straight through and are formatted as yyyy-MM-dd.
                textView.setText(DateFormat.format("yyyy-MM-dd",
                        new GregorianCalendar(year, monthOfYear, dayOfMonth)));
            }
        },
                calender.get(Calendar.YEAR),
                calender.get(Calendar.MONTH),
                calender.get(Calendar.DAY_OF_MONTH));
    }

    @OnClick({R.id.event_publish_save_draft, R.id.event_publish_submit})
    void submit(View v) {
        try {
            // Which button was clicked chooses draft mode. In that mode true is passed to
            // ViewUtil.getText for every field; end_time and attention always get true.
            boolean isSaveDraft = v.getId() == R.id.event_publish_save_draft;

            mParams = new HashMap<>();
            // For a new event mEventId is null, and HashMap accepts the null value.
            mParams.put("id", mEventId);

            // Not being logged in, or any exception thrown while reading the fields, is caught
            // below and ends the submit before doUpload. No progress is shown then and nothing is
            // sent.
            if (!Navigator.checkLoginToLogin(this)) {
                throw new Exception("not logged in");
            }
            mParams.put("uid", AccountUtils.getCurrentAccountId());
            mParams.put("token", AccountUtils.getAccountToken());
            mParams.put("title", ViewUtil.getText(mEventPublishTitle, isSaveDraft, "请填写标题"));
            mParams.put("start_time", ViewUtil.getText(mEventPublishStartTime, isSaveDraft, "请选择开始时间"));
            mParams.put("end_time", ViewUtil.getText(mEventPublishEndTime, true, null));
            mParams.put("address", ViewUtil.getText(mEventPublishAddress, isSaveDraft, "请填写地址"));
            // When free is checked, min_price is sent as null and the price field is not read.
            mParams.put("min_price", !mEventPublishFree.isChecked() ?
                    ViewUtil.getText(mEventPublishPrice, isSaveDraft, "请填写价格") : null);
            mParams.put("is_free", mEventPublishFree.isChecked() ? "1" : "0");
            mParams.put("all_num", ViewUtil.getText(mEventPublishPeopleNumber, isSaveDraft, "请填写人数"));
            mParams.put("content", ViewUtil.getText(mEventPublishIntro, isSaveDraft, "请填写活动介绍"));
            mParams.put("attention", ViewUtil.getText(mEventPublishSupplement, true, null));
            mParams.put("subject", mEventCategoryId);
            // doSubmit's reply reads this status back to choose its toast: "6" for a draft and "7"
            // otherwise.
            mParams.put("status", isSaveDraft ? "6" : "7");

            doUpload();

        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * Joins the paths with commas. For example, [a, b, c] gives "a,b,c" and [a] gives "a". It
     * returns null when Collections.isEmpty reports the list empty, so pics is then sent as null.
     */
    public String getPicsString(ArrayList<String> pics) {
        String picsString = null;
        if (!Collections.isEmpty(pics)) {
            StringBuilder stringBuilder = new StringBuilder(pics.get(0));
            for (int i = 1; i < pics.size(); i++) {
                stringBuilder.append(",").append(pics.get(i));
            }
            picsString = stringBuilder.toString();
        }
        return picsString;
    }

    private void doSubmit() {
        // Runs only after every local photo has uploaded, so mPhotosUrl is complete here.
        mParams.put("pics", getPicsString(mPhotosUrl));
        mEventService.createEvent(mParams, new BaseHttpCallback<JsonElement>() {
            @Override
            public void onRequestComplete(Response<JsonElement> response) {
                super.onRequestComplete(response);
                // On success the activity opens the user's published events and closes. onFinish
                // hides the progress that doUpload showed.
                showToast("6".equals(mParams.get("status")) ? "保存成功" : "提交成功");
                Navigator.startMyEventActivity(EventPublishActivity.this, MyEvent.Type.PUBLISH);
                finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissProgressLoading();
            }
        });
    }

    private void doUpload() {
        // The progress stays up until doSubmit's reply or a failed upload step hides it.
        showProgressLoading("");
        // Cleared so a repeated submit does not carry over paths from the previous run.
        mPhotosUrl.clear();

        for (String url : mEventPublishImages.getInternetUrls()) {
            // With prefix P, the URL P + "p/1.jpg" is sent as "p/1.jpg". replace removes every
            // occurrence of the prefix, not only a leading one.
            mPhotosUrl.add(mUrlPrefix != null ? url.replace(mUrlPrefix, "") : url);
        }
        // Local photos upload as a chain: each success starts the next upload, and the last one
        // calls doSubmit.
        if (mEventPublishImages.getLocalUrls().size() > 0) {
            mPhotos = mEventPublishImages.getLocalUrls();
            uploadImages();
        } else {
            doSubmit();
        }
    }

    private void uploadImages() {
        // Only the head of the queue is uploaded here; the rest follow from its success callback.
        if (mPhotos.size() > 0 && !TextUtils.isEmpty(mPhotos.get(0))) {
            doUploadImage(mPhotos.get(0));
        }
    }

    private void doUploadImage(String url) {
        // The image is scaled, compressed and re-encoded as JPEG at quality 30, then written to a
        // cache file named by the current time in milliseconds. That file is deleted once the
        // upload replies.
        Bitmap scaledBitmap = ImageUtils.imageZoomByScreen(this, url);
        Bitmap compressedBitmap = ImageUtils.compressImage(scaledBitmap);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        compressedBitmap.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStream);
        compressedBitmap.recycle();
        File file = new File(StorageUtils.getCacheDirectory(this), System.currentTimeMillis() + ".jpg");
        final String filePath = file.getAbsolutePath();
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(byteArrayOutputStream.toByteArray());
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // A missing or partial file is not uploaded: the chain stops as on a failed upload.
            deleteFileByPath(filePath);
            dismissProgressLoading();
            showToast(e.getMessage());
            return;
        }
        TypedFile photo = new TypedFile("image/*", file);

        mCommentService.uploadPic(AccountUtils.getCurrentAccountId(),
                AccountUtils.getAccountToken(), photo, new retrofit.Callback<Response<String>>() {
                    @Override
                    public void success(Response<String> stringResponse, retrofit.client.Response response) {
                        deleteFileByPath(filePath);
                        // A reply without success or data stops the chain, hides the progress and
                        // shows the server message. The failed path stays at the head of mPhotos,
                        // and nothing is submitted.
                        if (stringResponse.isSuccessed() && stringResponse.mData != null) {
                            mPhotos.remove(0);
                            mPhotosUrl.add(stringResponse.mData);
                            if (mPhotos.size() < 1) {
                                // Last photo done: the URL list is now complete and the event is
                                // posted; the progress stays up until doSubmit's reply hides it.
                                doSubmit();
                            } else {
                                // Uploads the new head of the queue.
                                uploadImages();
                            }
                        } else {
                            dismissProgressLoading();
                            showToast(stringResponse.mMsg);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // A network or HTTP failure also stops the chain, so the event is not
                        // submitted.
                        deleteFileByPath(filePath);
                        showToast(error.getMessage());
                        dismissProgressLoading();
                    }
                });
    }

    private void deleteFileByPath(String path) {
        new File(path).delete();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both photo results fill the slot recorded by photoClick. A result with null data is
        // ignored.
        if (requestCode == PhotoGroupView.REQUEST_GALLERY && data != null) {
            Uri pickedUri = data.getData();
            if (pickedUri != null) {
                try {
                    refreshPhotoView(pickedUri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == PhotoGroupView.REQUEST_CAMERA && data != null) {
            String photoUrl = data.getStringExtra(UseCameraActivity.EXTRA_PHOTO_URL);
            if (photoUrl != null) {
                refreshPhotoView(Uri.parse(photoUrl));
            }
        } else if(resultCode == RESULT_OK && requestCode == 2009) {
            EventCategory eventCategory = (EventCategory) data.getSerializableExtra("extra_event_category");
            updateEventCategory(eventCategory);
        }
    }

    private void refreshPhotoView(Uri uri) {
        // Looks up the slot tapped last, so photoClick must have run before this result arrives.
        SquarePhotoView squarePhotoView = ButterKnife.findById(this, mPhotoIsDoingId);
        ImageDisplayHelper.displayImage(squarePhotoView, uri, 200, 200);
        squarePhotoView.setFocusable(true);
        squarePhotoView.setFocusableInTouchMode(true);
        squarePhotoView.requestFocus();
        // The file path, not the URI, is stored so doUpload can treat the photo as local and
        // upload it. addPhoto then registers the slot with the group.
        squarePhotoView.setLocalUrl(ImageUtils.getPathOfPhotoByUri(this, uri));
        mEventPublishImages.addPhoto(squarePhotoView.getId());
    }

    @Override
    public void photoClick(int clickingViewId) {
        mPhotoIsDoingId = clickingViewId;
    }

    private void updateEventCategory(EventCategory eventCategory) {
        // The id is what submit sends as subject; the name is only displayed.
        mEventCategoryId = eventCategory.id;
        mEventPublishCategory.setText(eventCategory.name);
    }
}
