/*
 * Lets a logged-in user rate a product, write a comment and attach photos picked from the gallery
 * or camera through PhotoGroupView. Commit first checks the text. doUpload then gathers the
 * already-remote URLs and, if local photos exist, uploads them one at a time. Each successful
 * upload removes the head of mPhotos, appends the returned URL to mPhotosUrl, and either uploads
 * the next photo or calls doSubmit. doSubmit posts the id, type, integer score, content and
 * comma-joined URLs, then sets RESULT_OK and finishes. photoClick records which square view
 * started a pick, and onActivityResult fills that view and registers it with the group.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.laputapp.http.Response;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.api.service.CommentService;
import com.loopeer.android.apps.idting4android.model.Account;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.ui.views.PhotoGroupView;
import com.loopeer.android.apps.idting4android.ui.views.SquarePhotoView;
import com.loopeer.android.apps.idting4android.utils.AccountUtils;
import com.loopeer.android.apps.idting4android.utils.ImageDisplayHelper;
import com.loopeer.android.apps.idting4android.utils.ImageUtils;
import com.loopeer.android.apps.idting4android.utils.StorageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.mime.TypedFile;

public class PostEvaluationActivity extends BaseActivity implements PhotoGroupView.PhotoGroupViewClickListener {

	@InjectView(R.id.score)
	RatingBar mScore;

	@InjectView(R.id.content)
	EditText mContent;

	@InjectView(R.id.commit)
	Button mCommit;

	@InjectView(R.id.comment_images)
	PhotoGroupView mCommentImages;

	private String mId;

	private Product.ProductType mType;

	private CommentService mCommentService;

	/**
	 * Id of the SquarePhotoView last clicked in the group. refreshPhotoView looks it up, so
	 * photoClick must run before a pick result arrives.
	 */
	private int mPhotoIsDoingId;

	/**
	 * Local paths still waiting to upload, head first. Entries leave the list only when their
	 * upload succeeds.
	 */
	private ArrayList<String> mPhotos;
	/**
	 * URLs sent with the comment: the group's remote URLs first, then uploaded ones in upload
	 * order.
	 */
	private ArrayList<String> mPhotosUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// finish() does not return from onCreate, so the setup below still runs when the user is
		// not logged in.
		if (!Navigator.checkLogin(this)) {
			Navigator.startLoginActivity(this);
			finish();
		}
		setContentView(R.layout.activity_post_evaluation);
		// Must come before setUpView and any click, since those use the bound views.
		ButterKnife.inject(this);
		setHomeAsFinish(true);
		init();
		parseIntent();
		setUpView();
	}

	private void setUpView() {
		mCommentImages.setGroupItemClick(this);
		mCommentImages.setFragmentManager(getSupportFragmentManager());
	}

	private void parseIntent() {
		mId = getIntent().getStringExtra("extra_id");
		// mType must be non-null, because doSubmit calls mType.toString().
		mType = Product.ProductType.fromValue(getIntent().getStringExtra("extra_product_type"));
	}

	private void init() {
		mPhotos = new ArrayList<>();
		mPhotosUrl = new ArrayList<>();
		mCommentService = ServiceUtils.getApiService().commentService();
	}

	@OnClick(R.id.commit)
	void onClick(View view) {
		// A blank comment only sets an error on the field; nothing is sent.
		if (!isCommentEmpty()) {
			// This progress indicator stays up through the whole upload chain until a reply or an
			// error hides it.
			showProgressLoading("");
			doUpload();
		}
	}

	/**
	 * Joins with commas and drops the trailing one: ["a","b"] builds "a,b," and returns "a,b". An
	 * empty list returns "".
	 */
	private String createPhotos(ArrayList<String> urls) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < urls.size(); i++) {
			sb.append(urls.get(i));
			sb.append(",");
		}
		if (sb.length() > 1) {
			sb.deleteCharAt(sb.length() - 1);
		}
		return sb.toString();
	}

	private void doUpload() {
		// Clearing first means a retry after a failed attempt does not send the same URLs twice.
		mPhotosUrl.clear();
		mPhotosUrl.addAll(mCommentImages.getInternetUrls());
		if (mCommentImages.getLocalUrls().size() > 0) {
			// From here the chain removes entries from mPhotos as each upload succeeds.
			mPhotos = mCommentImages.getLocalUrls();
			uploadImages();
		} else {
			doSubmit();
		}
	}

	private void uploadImages() {
		// Always uploads index 0. If the head path is empty, nothing is uploaded or submitted.
		if(mPhotos.size()>0&&!TextUtils.isEmpty(mPhotos.get(0))) {
			doUploadImage(mPhotos.get(0));
		}
	}

	private void doUploadImage(String url) {
		final Bitmap scaledBitmap = ImageUtils.imageZoomByScreen(PostEvaluationActivity.this,url);
		final Bitmap compressedBitmap = ImageUtils.compressImage(scaledBitmap);
		final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		// The image is scaled to the screen, compressed, then written as JPEG at quality 30. The
		// bitmap is recycled once its bytes are in the stream.
		compressedBitmap.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStream);
		compressedBitmap.recycle();
		// The temporary file is named by the current time in milliseconds. It is deleted when the
		// upload replies, whether it succeeded or failed.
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
		TypedFile photo = new TypedFile("image/*",file);
		showProgressLoading("");
		mCommentService.uploadPic(AccountUtils.getCurrentAccountId(), AccountUtils.getAccountToken(),
				photo, new retrofit.Callback<Response<String>>() {
					@Override
					public void success(Response<String> stringResponse, retrofit.client.Response response) {
							deleteFileByPath(filePath);
							if (stringResponse.isSuccessed()&&stringResponse.mData != null) {
								// Removing the head pairs with uploadImages always taking index 0,
								// so mPhotosUrl keeps the local order.
								mPhotos.remove(0);
								mPhotosUrl.add(stringResponse.mData);
								if(mPhotos.size()<1) {
									// The progress stays up until doSubmit's reply hides it.
									doSubmit();
								}else {
									uploadImages();
								}
							} else {
								// A rejected upload stops the chain. URLs already gathered stay
								// until the next doUpload clears them.
								dismissProgressLoading();
								Toast.makeText(PostEvaluationActivity.this, stringResponse.mMsg, Toast.LENGTH_SHORT).show();
							}
					}

					@Override
					public void failure(RetrofitError error) {
							deleteFileByPath(filePath);
							Toast.makeText(PostEvaluationActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
							dismissProgressLoading();
					}
                });
	}

	private void doSubmit() {
		// The rating is cut to an int before sending, for example 3.5 becomes "3".
		mCommentService.pushComment(mId, mType.toString(),
                AccountUtils.getCurrentAccountId(), AccountUtils.getAccountToken(), String.valueOf((int) mScore.getRating()), mContent.getText().toString(), createPhotos(mPhotosUrl),
                new retrofit.Callback<Response<String>>() {
                    @Override
                    public void success(Response<String> stringResponse, retrofit.client.Response response) {
                            dismissProgressLoading();
                            showToast(stringResponse.mMsg);
                            // The score message needs both success and non-empty data. The result
                            // and finish below run on any reply that arrives.
                            if (stringResponse.isSuccessed() && !TextUtils.isEmpty(stringResponse.mData)) {
								AccountUtils.showScoreMessage(PostEvaluationActivity.this, Account.SignType.COMMENT);
							}
                            setResult(RESULT_OK);
                            finish();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                            dismissProgressLoading();
                            showToast(error.getMessage());
                    }
                });
	}

	/**
	 * Whitespace-only text counts as empty: "   " trims to "" and gets the error.
	 */
	private boolean isCommentEmpty() {
		boolean empty = false;
		String content = mContent.getText().toString();
		String trimmedContent = content.trim();

		boolean isCommentNull = TextUtils.isEmpty(content);
		boolean isCommentTrimNull = TextUtils.isEmpty(trimmedContent);
		if (isCommentNull || isCommentTrimNull) {
			empty = true;
			mContent.setError("评论不能为空");
		}
		return empty;
	}

	private void deleteFileByPath(String path) {
		File file = new File(path);
		file.delete();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A gallery pick returns a content URI in data. A camera result returns a path string that
		// is parsed into a URI.
		if (requestCode == PhotoGroupView.REQUEST_GALLERY && data != null) {
			Uri pickedUri = data.getData();
			if (pickedUri != null) {
				// Exceptions from a gallery pick are printed and ignored; the camera branch has no
				// such catch.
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
		}
	}

	private void refreshPhotoView(Uri uri) {
	    // The target view is the one photoClick recorded, and the image is decoded at a fixed 200
	    // by 200.
	    SquarePhotoView squarePhotoView = ButterKnife.findById(this, mPhotoIsDoingId);
		int width = 200;
		int height = 200;
		ImageDisplayHelper.displayImage(squarePhotoView, uri, width, height);

		squarePhotoView.setFocusable(true);
		squarePhotoView.setFocusableInTouchMode(true);
		squarePhotoView.requestFocus();

		// The file path resolved from the URI is stored on the view, and the view's id is then
		// added to the group.
		squarePhotoView.setLocalUrl(ImageUtils.getPathOfPhotoByUri(this, uri));
		mCommentImages.addPhoto(squarePhotoView.getId());
	}

	@Override
	public void photoClick(int clickingViewId) {
		mPhotoIsDoingId = clickingViewId;
	}
}
