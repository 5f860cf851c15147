package com.loopeer.android.apps.idting4android.ui.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.SquarePhotos;
import com.loopeer.android.apps.idting4android.ui.activity.ImageSwitcherActivity;
import com.loopeer.android.apps.idting4android.ui.activity.UseCameraActivity;
import com.loopeer.android.apps.idting4android.utils.ImageDisplayHelper;

import java.util.ArrayList;

/**
 * A row of photos in one of two forms.
 * <p>
 * Read-only (comments): setPhotos (null or empty gives no tiles) shows one tile per picture, and a
 * tap on a tile opens all of them in ImageSwitcherActivity at that picture.
 * <p>
 * Editable, once setGroupItemClick has given it a listener (posting a comment or an event): it
 * holds up to MAX_PHOTOS SquarePhotoView slots, each with an id of its own in the activity, and
 * one empty slot after the filled ones. A tap on a slot tells the listener the slot's id and then
 * offers, in a dialog on the given FragmentManager, the gallery (request 2001) or the camera
 * (UseCameraActivity, request 2003), both answered to the host activity. The activity fills the
 * slot (setLocalUrl) and calls addPhoto, which opens the next empty slot. setPhotos fills slots
 * with pictures already on the server. getLocalUrls and getInternetUrls give the two kinds.
 */
public class PhotoGroupView extends LinearLayout {

    public static final int MAX_PHOTOS = 4;
    public static final int REQUEST_GALLERY = 2001;
    public static final int REQUEST_CAMERA = 2003;
    private static final String TAG_PICK_DIALOG = "pick_photo";

    public interface PhotoGroupViewClickListener {
        void photoClick(int clickingViewId);
    }

    private final ArrayList<String> mPhotos = new ArrayList<>();
    private final ArrayList<SquarePhotoView> mSlots = new ArrayList<>();
    private PhotoGroupViewClickListener mListener;
    private FragmentManager mFragmentManager;

    public PhotoGroupView(Context context) {
        this(context, null);
    }

    public PhotoGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setGroupItemClick(PhotoGroupViewClickListener listener) {
        mListener = listener;
        showSlots();
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    public void setPhotos(ArrayList<String> photos) {
        mPhotos.clear();
        if (photos != null) mPhotos.addAll(photos);
        if (mListener != null) {
            showSlots();
            return;
        }
        removeAllViews();
        int size = tileSize();
        int margin = Math.round(4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mPhotos.size(); i++) {
            SimpleDraweeView photo = new SimpleDraweeView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = margin;
            addView(photo, params);
            ImageDisplayHelper.displayImage(photo, mPhotos.get(i), 200, 200);
            final int position = i;
            photo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), ImageSwitcherActivity.class);
                    intent.putStringArrayListExtra("image_url", mPhotos);
                    intent.putExtra("image_position", position);
                    getContext().startActivity(intent);
                }
            });
        }
    }

    /**
     * Files picked or shot on the device, in slot order.
     */
    public ArrayList<String> getLocalUrls() {
        return urlsOf(SquarePhotos.PhotoType.LOCAL);
    }

    /**
     * Pictures already on the server, in slot order.
     */
    public ArrayList<String> getInternetUrls() {
        if (mListener == null) {
            return new ArrayList<>(mPhotos);
        }
        return urlsOf(SquarePhotos.PhotoType.INTER);
    }

    /**
     * The slot with this id now holds a photo; after the last slot is filled a new empty one
     * follows, up to MAX_PHOTOS.
     */
    public void addPhoto(int slotViewId) {
        SquarePhotoView last = mSlots.get(mSlots.size() - 1);
        if (last.getId() == slotViewId && last.getPhotoType() != null && mSlots.size() < MAX_PHOTOS) {
            addSlot();
        }
    }

    private ArrayList<String> urlsOf(SquarePhotos.PhotoType type) {
        ArrayList<String> urls = new ArrayList<>();
        for (SquarePhotoView slot : mSlots) {
            if (slot.getPhotoType() == type) {
                urls.add(slot.getUrl());
            }
        }
        return urls;
    }

    private void showSlots() {
        removeAllViews();
        mSlots.clear();
        for (String url : mPhotos) {
            if (mSlots.size() == MAX_PHOTOS) break;
            SquarePhotoView slot = addSlot();
            slot.setInternetUrl(url);
            ImageDisplayHelper.displayImage(slot, url, 200, 200);
        }
        if (mSlots.size() < MAX_PHOTOS) {
            addSlot();
        }
    }

    private SquarePhotoView addSlot() {
        final SquarePhotoView slot = new SquarePhotoView(getContext());
        slot.setId(View.generateViewId());
        slot.setBackgroundResource(R.color.windowBackgroundGray);
        int size = tileSize();
        LayoutParams params = new LayoutParams(size, size);
        params.rightMargin = Math.round(4 * getResources().getDisplayMetrics().density);
        addView(slot, params);
        mSlots.add(slot);
        slot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.photoClick(slot.getId());
                new PickPhotoDialog().show(mFragmentManager, TAG_PICK_DIALOG);
            }
        });
        return slot;
    }

    private int tileSize() {
        return Math.round(72 * getResources().getDisplayMetrics().density);
    }

    /**
     * Gallery or camera; the choice is started from the host activity, which gets the result.
     */
    public static class PickPhotoDialog extends DialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.photo_pick_title)
                    .setItems(new CharSequence[]{getString(R.string.photo_pick_gallery), getString(R.string.photo_pick_camera)},
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Activity activity = getActivity();
                                    if (which == 0) {
                                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                        activity.startActivityForResult(intent, REQUEST_GALLERY);
                                    } else {
                                        activity.startActivityForResult(new Intent(activity, UseCameraActivity.class), REQUEST_CAMERA);
                                    }
                                }
                            })
                    .create();
        }
    }
}
