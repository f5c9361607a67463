/*
 * Screen for the three maintenance photos of one VIN. In mode 0, tapping a photo slot opens the
 * camera for that slot, and the returned shot is rotated, scaled, recompressed and stored in
 * photoMap. In modes 1 and 2, tapping opens the slot's image in ImageActivity and the submit menu
 * is hidden. On creation it asks for storage and camera permission and requests the existing
 * photos for the VIN, with VehImageLoadCallback taking the reply. refreshPhotos draws each
 * photoMap entry into the matching ImageView, and submit hands the upload to
 * MaintenanceUploadTask.
 */
package com.renvaza.vehicle.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.UpdateRequest;
import app.net.HttpMethod;
import app.ui.base.BaseActivity;
import app.util.AppConfig;
import app.util.Constants;
import app.util.DialogUtils;
import app.util.DownloadUtils;
import app.common.base.util.ImageUtils;
import app.util.MaskTransformation;

import com.bumptech.glide.Glide;
import com.renvaza.hjhvh.cache.ImageInfoListConverter;
import com.renvaza.hsmpda.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

//车辆维修界面
public class VehMaintenanceActivity extends BaseActivity {
    private ImageView photoView1, photoView2, photoView3;
    private TextView vinText;
    // 车架号文本的显示转换
    private MaskTransformation transformationMethod = new MaskTransformation();
    String vin;   //车架号
    /**
     * Slots keyed 0, 1 and 2 match photoView1 to photoView3 and the camera request codes. A
     * capture stores "path" and "uri", and refreshPhotos and openPhoto fall back to "url" when
     * those are absent.
     */
    SparseArray<HashMap<String, Object>> photoMap;
    /**
     * Path of the capture in progress. savePhoto reads it back when the camera returns, so only
     * one capture can be pending at a time. It is kept in the instance state, for a recreation
     * while the camera is open.
     */
    private String photoPath;
    Context activityContext = this;
    private int activityType;
    //0是上传图片，1和2是查看图片
    // 消息处理器
    Handler handler = new VehMaintenanceResultHandler(this);

    /**
     * Builds a new file name from Constants.photoDir, then the slot, "##", a random UUID and
     * ".png". For example, slot 1 gives a name ending in 1##<uuid>.png. It creates the parent
     * directory if needed and passes a FileProvider uri, so the camera writes straight into that
     * file. requestCode comes back to onActivityResult.
     */
    private void launchCamera(int index, int requestCode) {
        final Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        photoPath = Constants.photoDir + index + "##" + UUID.randomUUID() + ".png";
        File file = new File(photoPath);
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        // The authority must match the app's declared FileProvider, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activityContext, "com.renvaza.hsmpda.fileProvider", file);
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(takePhotoIntent, requestCode);
    }

    // 启动车辆维修界面
    public static void start(final Context context, String vin, int activityType) {
        // The mode travels as the activity_type extra and is read back in initArgs.
        Intent intent = new Intent(context, VehMaintenanceActivity.class);
        intent.putExtra("key_intent_vin", vin);
        intent.putExtra("activity_type", activityType);
        context.startActivity(intent);
    }

    /**
     * Prefers the local "path" over "url". A null or empty entry, or one with neither key set,
     * opens nothing.
     */
    private void openPhoto(final View imageView, HashMap<String, Object> photo) {
        if (photo == null || photo.size() == 0) return;
        String path = "path";
        if (photo.get(path) == null) {
            path = "url";
            if (photo.get(path) == null) return;
        }
        ImageActivity.start(activityContext, (String) photo.get(path));
    }

    // 压缩保存拍好的照片并刷新显示
    private void savePhoto(int photoIndex) {
        // Decodes photoPath, rotates it by the angle ImageUtils.readDegree reports for that file,
        // then scales it.
        final Bitmap bitmap = ImageUtils.scaleBitmap(ImageUtils.rotate(BitmapFactory.decodeFile(photoPath), ImageUtils.readDegree(photoPath)));
        FileOutputStream outputStream = null;
        try {
            HashMap<String, Object> map = new HashMap<>();
            // A null bitmap leaves the slot's previous entry and the display unchanged.
            if (bitmap != null) {
                outputStream = new FileOutputStream(photoPath);
                // Overwrites the captured file in place at JPEG quality 30, so the stored "path"
                // and "uri" point at the recompressed image.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, outputStream);
                map.put("path", photoPath);
                map.put("uri", DownloadUtils.getFileUri(activityContext, new File(photoPath)));
                // put replaces any earlier photo in the same slot.
                photoMap.put(photoIndex, map);
                refreshPhotos();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (outputStream != null) outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // 请求根据车架号获取照片
    private void requestPicByVin() {
        UpdateRequest request = new UpdateRequest();
        request.context = activityContext;
        request.requestType = R.string.url_pic_by_vin;
        HashMap<String, Object> map = new HashMap<>();
        map.put("vin", vin);
        request.payload = map;
        request.parser = new ImageInfoListConverter();
        // resultCallback receives the parsed image list. The GET carries the VIN as its only
        // parameter.
        fetchData(request, resultCallback, true, HttpMethod.get);
    }

    // 照片刷新
    final void refreshPhotos() {
        // Returns early while nothing is stored. Otherwise slots 0 to 2 are drawn independently,
        // so an empty slot leaves its ImageView as it was.
        if (photoMap == null || photoMap.size() == 0) return;
        HashMap<String, Object> map = photoMap.get(0);
        if (map != null) {
            // A local "uri" from a capture wins over a "url".
            Object objUri = map.get("uri");
            if (objUri == null) {
                Object objUrl = map.get("url");
                Glide.with(activityContext).load(objUrl).into(photoView1);
            } else {
                Glide.with(activityContext).load(objUri).into(photoView1);
            }
        }
        map = photoMap.get(1);
        if (map != null) {
            Object objUri = map.get("uri");
            if (objUri == null) {
                Object objUrl = map.get("url");
                Glide.with(activityContext).load(objUrl).into(photoView2);
            } else {
                Glide.with(activityContext).load(objUri).into(photoView2);
            }
        }
        map = photoMap.get(2);
        if (map != null) {
            Object objUri = map.get("uri");
            if (objUri == null) {
                Object objUrl = map.get("url");
                Glide.with(activityContext).load(objUrl).into(photoView3);
            } else {
                Glide.with(activityContext).load(objUri).into(photoView3);
            }
        }
    }

    @Override
    public void showProgress() {
        progressDialog = DialogUtils.showProgress(activityContext, progressDialog,
                getString(R.string.loadTitle), "正在上传，请稍候...");
    }

    /**
     * The progress dialog is shown first, then a MaintenanceUploadTask holding this activity is
     * passed to AppConfig.getInstance().execute.
     */
    private void submit() {
        showProgress();
        AppConfig.getInstance().execute(new MaintenanceUploadTask(this));
    }

    @Override
    protected void onViewClicked(View view) {
        // In upload mode, a tap on slot n starts the camera with request code n. In the viewing
        // modes the tap opens that slot's stored image instead.
        if (activityType == 0) {
            if (photoView1 == view) {
                launchCamera(0, 0);
            } else if (photoView2 == view) {
                launchCamera(1, 1);
            } else if (photoView3 == view) {
                launchCamera(2, 2);
            }
        } else {
            if (photoView1 == view) {
                openPhoto(photoView1, photoMap.get(0));
            } else if (photoView2 == view) {
                openPhoto(photoView2, photoMap.get(1));
            } else if (photoView3 == view) {
                openPhoto(photoView3, photoMap.get(2));
            }
        }
    }

    private BaseActivity.ResultListener resultCallback = new VehImageLoadCallback(this); //获取图片的结果回调

    @Override
    public boolean onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 0 is the storage and camera request from initData. An empty result or any denial
        // shows a toast and finishes the screen.
        if (requestCode == 0) {
            if (grantResults == null || grantResults.length <= 0) {
                DownloadUtils.showToast(activityContext, "请确认权限");
                finish();
                return true;
            }
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    DownloadUtils.showToast(activityContext, "请确认权限");
                    finish();
                }
            }
        }
        return true;
    }

    @Override
    protected void initLayout() {
        vinText = findViewById(R.id.textView1);
        // vin is set in initArgs, so initArgs has to run before this.
        vinText.setText("车架号：" + vin);
        vinText.setTransformationMethod(transformationMethod);
        photoView1 = findViewById(R.id.imageView);
        photoView2 = findViewById(R.id.imageView2);
        photoView3 = findViewById(R.id.imageView3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that arrives while the screen is finishing is dropped, so no file is decoded
        // for a closing screen.
        if (isFinishing()) return;
        // The request code equals the photo slot. savePhoto reads photoPath, which the last
        // launchCamera set or onRestoreInstanceState brought back. A cancelled capture leaves the
        // slot unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                savePhoto(0);
            } else if (requestCode == 1) {
                savePhoto(1);
            } else if (requestCode == 2) {
                savePhoto(2);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photo_path", photoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        photoPath = savedInstanceState.getString("photo_path");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (activityType == 2 || activityType == 1) // 查看图片时不显示提交选项
        {
            return super.onCreateOptionsMenu(menu);
        }
        getMenuInflater().inflate(R.menu.menu_submit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The submit item exists only in mode 0, because the menu is inflated only there. The home
        // arrow finishes the screen and still falls through to the base handler.
        if (item.getItemId() == R.id.submit) {
            submit();
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initArgs() {
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The layout must be set before initLayout looks up its views.
        setContentView(R.layout.activity_veh_maintenance);
        vin = getIntent().getStringExtra("key_intent_vin");
        // A missing extra gives mode 0: camera taps and the submit menu.
        activityType = getIntent().getIntExtra("activity_type", 0);
        setTitle(activityType == 2 || activityType == 1 ? "图片查看" : "图片上传");
    }

    @Override
    protected void initData() {
        // photoMap must exist before the load reply or a camera result arrives. It starts empty,
        // so refreshPhotos draws nothing yet.
        photoMap = new SparseArray<>();
        requestPermissionsIfNeeded(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA}, 0);
        // The photo load is sent at once, without waiting for the permission answer.
        requestPicByVin();
    }

    @Override
    protected void initEvents() {
        // The activity itself is registered as the listener for all three slots.
        photoView1.setOnClickListener(this);
        photoView2.setOnClickListener(this);
        photoView3.setOnClickListener(this);
    }
}
