/*
 * Lets the user swap the pictures in a downloaded effect template, previews the template's sample
 * video, and renders a new MP4 with ffmpeg, usually after a rewarded ad. In onCreate, the template
 * object comes from the "video_object" extra. The zip URL gives the folder name. setImageData
 * parses that folder's python.json into model and builds imgList_temp, which holds each image with
 * an absolute path and backs the RecyclerView. Replacing a picture goes picker, then crop, then a
 * new name in imgList_temp. Export runs showExportDialog, Showads, an ad reward callback,
 * saveVideo, createCommand and fire_Command, then moveToNext opens VideoPreviewActivity on the
 * result. unZipFileName must be set before any template path is built, and the ExoPlayer exists
 * only between onStart and onStop.
 */
package com.seldavio.magiceffects;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.facebook.ads.Ad;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.seldavio.magiceffects.ModelsCalss.EffectJsonModel;
import com.seldavio.magiceffects.ModelsCalss.Image;
import com.seldavio.magiceffects.ModelsCalss.StaticInput;
import com.seldavio.magiceffects.adapter.ImageListAdapter;
import com.seldavio.magiceffects.ads.BaseAdsClass;
import com.seldavio.magiceffects.ads.GoogleAds;
import com.seldavio.magiceffects.ads.MyApplication;
import com.seldavio.magiceffects.model.ModelVideoList;
import com.seldavio.magiceffects.utils.Utils;
import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar;
import com.theartofdev.edmodo.cropper.CropImage;
import com.vaibhavlakhera.circularprogressview.CircularProgressView;
import com.wortise.ads.AdError;
import com.wortise.ads.rewarded.models.Reward;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VideoMakingActivity extends BaseAdsClass {
    public static final String TAG = "Reward Video";
    /**
     * Static, and reassigned by each fire_Command from its new dialog, so it always points at the
     * latest progress dialog; the ffmpeg statistics callback writes the percentage here.
     */
    public static TextView mTxtPer;
    public static int per;
    /**
     * Static like mTxtPer and set in fire_Command; it receives the integer part of the render
     * percentage.
     */
    public static RoundedHorizontalProgressBar roundedHorizontalProgressBar;
    /**
     * Last path segment of the zip URL without its extension; names the folder under getFilePath
     * that holds python.json, the images and the static inputs.
     */
    String unZipFileName;
    /**
     * Path of the template's own sample "output.mp4" in the template folder; it is what the
     * preview player plays, not where the export is written.
     */
    String outputVideoFilePath;
    ModelVideoList videoObject;
    private ImageView ibBack;
    private TextView btnExportVideo;
    private RecyclerView rvImageList;
    /**
     * Index into imgList and imgList_temp of the picture being replaced; stored before the picker
     * opens and read when the crop result arrives.
     */
    int selectedImagePosition;
    /**
     * Request code for the image picker, matched in onActivityResult to start cropping.
     */
    public static final int REQUEST_PICK = 9162;
    /**
     * Images exactly as parsed from python.json, with names relative to the template folder;
     * beginCrop reads the W and H values from here.
     */
    ArrayList<Image> imgList = new ArrayList<>();
    /**
     * Copies of imgList with absolute paths; these are what the adapter shows and what
     * createCommand feeds to ffmpeg, and a crop result replaces only the name here.
     */
    ArrayList<Image> imgList_temp = new ArrayList<>();
    /**
     * Parsed python.json; createCommand takes its filter graph, static inputs and duration from
     * here, and the progress callback takes the duration.
     */
    EffectJsonModel model = new EffectJsonModel();
    private String vkLogPath = "";
    /**
     * Export target, fixed once in onCreate, so repeated exports from the same screen write to the
     * same file, which ffmpeg's -y flag lets it overwrite.
     */
    private String outPutPath = "";
    private final int FINISHED_TRANSCODING_MSG = 0;
    /**
     * Static reference to the current instance, assigned in onCreate.
     */
    public static VideoMakingActivity videoMakingActivity;
    /**
     * While this view is visible, getNewImage asks for confirmation before opening the picker.
     */
    LinearLayout rlExportVideo;
    public PlayerView exoPlayerVideoDetail;
    public LottieAnimationView progressBarExoplayer;
    public CircularProgressView cpExportProgress;
    ExoPlayer simpleExoPlayer;
    ImageListAdapter imageListAdapter;
    Animation mAnimation;
    LinearLayout ll_progress;
    public Dialog mDialog;
    ProgressDialog mProgressDialog;
    int roundedImageHeight, roundedImageWidth;
    /**
     * True between onResume and onPause.
     */
    boolean isRunning;
    /**
     * One field per ad source, each null when no ad of that kind is loaded; Showads tries them in
     * the order AdMob, Wortise, Facebook.
     */
    private RewardedAd mRewardedAd;
    private RewardedVideoAd rewardedFBVideoAd;
    private com.wortise.ads.rewarded.RewardedAd mRewardedWortise;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_video_making);
        super.onCreate(savedInstanceState);
        exoPlayerVideoDetail = findViewById(R.id.exo_player_video_detail);
        progressBarExoplayer = findViewById(R.id.progressBar_exoplayer);
        cpExportProgress = findViewById(R.id.cp_export_progress);
        rvImageList = findViewById(R.id.rv_image_list);
        ibBack = findViewById(R.id.ib_back);
        btnExportVideo = findViewById(R.id.btn_export_video);
        rlExportVideo = findViewById(R.id.rl_export_video);
        ll_progress = findViewById(R.id.ll_progress);

        // File name is the current time in milliseconds plus ".mp4", inside the Movies/<app
        // name>/Created folder from getDestinationPath.
        outPutPath = getDestinationPath() + new Date().getTime() + ".mp4";
        mProgressDialog = new ProgressDialog(this);
        videoMakingActivity = this;
        mAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        // videoObject is parsed only when extras exist; the lines below dereference it
        // unconditionally.
        if (getIntent().getExtras() != null) {
            Gson gson = new Gson();
            videoObject = gson.fromJson(getIntent().getStringExtra("video_object"), ModelVideoList.class);

        }
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Preloads an ad without showing it, so an export tap later may find one ready.
        loadVideoAd(false);
        // Example: a zip URL ending in "/snow.zip" gives zipFileName "snow.zip" and unZipFileName
        // "snow". The check needs a dot after the first character, so a name with no dot, or one
        // whose only dot is first, leaves unZipFileName null.
        String zipFileName = videoObject.getZipUrl().substring(videoObject.getZipUrl().lastIndexOf('/') + 1);
        if (zipFileName.indexOf(".") > 0) {
            unZipFileName = zipFileName.substring(0, zipFileName.lastIndexOf("."));
        }


        // Must run after unZipFileName is set, because it reads python.json from the template
        // folder.
        setImageData();
        outputVideoFilePath = getFilePath(VideoMakingActivity.this) + unZipFileName + "/output.mp4";

        btnExportVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExportDialog();
            }
        });


        // Writes the bundled drawable as a PNG named by R.string.watermark_image into the
        // getFilePath folder, deleting any old copy first. createCommand later reads
        // "watermark.png" from that same folder as its last input, so the two names have to agree.
        Bitmap watermarkImage = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.ic_example);
        if (watermarkImage != null){

            File appDirectory = new File(getFilePath(videoMakingActivity));
            String fileurl = getString(R.string.watermark_image);
            File watermarkFile = new File(appDirectory, fileurl);
            if (watermarkFile.exists()){
                watermarkFile.delete();
            }
            saveImageToGallery(watermarkFile,watermarkImage);
            watermarkFile.getPath();
        }
    }



    /**
     * Loads a rewarded ad through a fallback chain. If getAdQureka() equals "wor" it uses the
     * Wortise ad. Otherwise, if an AdMob reward unit id is configured, it uses RewardedAd.load.
     * Otherwise it goes straight to loadFBVideoAd, and a failed load at either earlier step also
     * falls back there. When adShow is true, a successful load calls Showads at once; that mode is
     * used when the user is already waiting to export. Any exception thrown while setting up is
     * logged and swallowed.
     */
    private void loadVideoAd(final boolean adShow) {
        try {
            if (MyApplication.appIdModel.getAdQureka().equals("wor")) {
                mRewardedWortise = new com.wortise.ads.rewarded.RewardedAd(this, "YOUR_WORTISE_REWARDED_AD_UNIT_ID");
                mRewardedWortise.setListener(new com.wortise.ads.rewarded.RewardedAd.Listener() {

                    @Override
                    public void onRewardedCompleted(@NonNull com.wortise.ads.rewarded.RewardedAd rewardedAd, @NonNull Reward reward) {
                        // Finishing the Wortise reward starts the render directly.
                        saveVideo();
                    }

                    @Override
                    public void onRewardedClicked(@NonNull com.wortise.ads.rewarded.RewardedAd rewardedAd) {
                    }

                    @Override
                    public void onRewardedDismissed(@NonNull com.wortise.ads.rewarded.RewardedAd rewardedAd) {
                    }

                    @Override
                    public void onRewardedFailed(@NonNull com.wortise.ads.rewarded.RewardedAd rewardedAd, @NonNull AdError adError) {
                        Log.d(TAG, "Wortise Rewarded Fail : " + adError.toString());
                        // Cleared before falling back, so Showads does not try the failed Wortise
                        // instance.
                        mRewardedWortise = null;
                        loadFBVideoAd(adShow);
                    }

                    @Override
                    public void onRewardedLoaded(@NonNull com.wortise.ads.rewarded.RewardedAd rewardedAd) {
                        Log.d(TAG, "Wortise Rewarded load : ");
                        // Keeps the loaded instance; Showads picks it up through isAvailable().
                        mRewardedWortise = rewardedAd;
                        if (adShow) {
                            Showads();
                        }
                    }

                    @Override
                    public void onRewardedShown(@NonNull com.wortise.ads.rewarded.RewardedAd rewardedAd) {
                    }
                });
                mRewardedWortise.loadAd();
            } else if (MyApplication.appIdModel != null && MyApplication.appIdModel.getAdmobReward() != null && !MyApplication.appIdModel.getAdmobReward().isEmpty()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                RewardedAd.load(this, MyApplication.appIdModel.getAdmobReward(), adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Cleared so Showads skips AdMob and checks the other sources.
                        mRewardedAd = null;
                        loadFBVideoAd(adShow);
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                        if (adShow) {
                            Showads();
                        }
                    }
                });
            } else {
                loadFBVideoAd(adShow);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Last step of the fallback chain, using the configured FB native banner id as the placement.
     * With no id configured it returns without loading anything, so a pending adShow request ends
     * without an ad or a render.
     */
    private void loadFBVideoAd(boolean adShow) {
        if (MyApplication.appIdModel != null && MyApplication.appIdModel.getFbNativeBannerId() != null && !MyApplication.appIdModel.getFbNativeBannerId().isEmpty()) {
        rewardedFBVideoAd = new RewardedVideoAd(this, MyApplication.appIdModel.getFbNativeBannerId());

        RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                rewardedFBVideoAd = null;
                Log.e(TAG, "Rewarded video ad failed to load: " + adError.getErrorMessage());
                // When the user is waiting (adShow), a load error still renders the video, so a
                // missing ad does not block the export.
                if (adShow) {
                    savevideo();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Rewarded video ad is loaded and ready to be displayed!");
                if (adShow) {
                    // The loaded instance stays in rewardedFBVideoAd; Showads finds it through
                    // isAdLoaded() and hands it to ShowFBads.
                    Showads();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Rewarded video ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Rewarded video ad impression logged!");
            }

            @Override
            public void onRewardedVideoCompleted() {
                Log.d(TAG, "Rewarded video completed!");
                // Completing the video is what triggers the render on this path.
                savevideo();
            }

            @Override
            public void onRewardedVideoClosed() {
                Log.d(TAG, "Rewarded video ad closed!");
            }
        };
        rewardedFBVideoAd.loadAd(rewardedFBVideoAd.buildLoadAdConfig().withAdListener(rewardedVideoAdListener).build());}}

    /**
     * Entry point used by the AdMob and Facebook reward callbacks; it ends by calling saveVideo.
     */
    private void savevideo() {
        Bundle params = new Bundle();
        params.putString("video_id", String.valueOf(videoObject.getId()));
        params.putString("video_name", videoObject.getTitle());
        saveVideo();
    }

    /**
     * Pauses the preview and shows a dialog that cannot be dismissed by back or outside taps. Only
     * the watch-video option continues to Showads; skip and close just dismiss the dialog. This
     * relies on simpleExoPlayer having been built in onStart.
     */
    public void showExportDialog() {
        simpleExoPlayer.setPlayWhenReady(false);
        final Dialog exportDialog = new Dialog(this);
        exportDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exportDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        exportDialog.setContentView(R.layout.dialog_export_new);
        exportDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        exportDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        exportDialog.setCanceledOnTouchOutside(false);
        exportDialog.setCancelable(false);
        TextView tvskip = exportDialog.findViewById(R.id.tv_skip);
        LinearLayout llwatchvideo = exportDialog.findViewById(R.id.ll_watchvideo);
        ImageView imgclose = exportDialog.findViewById(R.id.imgClose);
        tvskip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.animationPopUp(v);
                exportDialog.dismiss();
            }
        });
        llwatchvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.animationPopUp(v);
                exportDialog.dismiss();

                Showads();
            }
        });
        imgclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.animationPopUp(v);
                exportDialog.dismiss();
            }
        });
        exportDialog.show();
    }

    /**
     * Ads are used only when getQurekaUrl() equals "1"; otherwise the render starts immediately.
     * Sources are tried in order: AdMob, then Wortise if available, then Facebook if loaded. If
     * none is ready, loadVideoAd(true) runs the chain again, and the load callback calls back into
     * Showads. Example: with mRewardedAd null and Wortise available, showAd runs and
     * onRewardedCompleted calls saveVideo.
     */
    public void Showads() {
        if (MyApplication.appIdModel != null && MyApplication.appIdModel.getQurekaUrl() != null && MyApplication.appIdModel.getQurekaUrl().equals("1")) {
            if (mRewardedAd != null) {
                mRewardedAd.show(this, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        savevideo();

                    }
                });
                // A rewarded ad shows once: the next export loads a new one.
                mRewardedAd = null;
            } else if (mRewardedWortise != null && mRewardedWortise.isAvailable()) {
                mRewardedWortise.showAd();
            } else if (rewardedFBVideoAd != null && rewardedFBVideoAd.isAdLoaded()) {
                ShowFBads();
            } else {
                // With adShow true, the first source that loads calls Showads again, which then
                // finds it ready.
                loadVideoAd(true);
                Log.d("VideoMakingActivity", "The rewarded ad wasn't ready yet.");
            }
        } else {
            saveVideo();
        }
    }


    /**
     * Shows the Facebook ad if loaded; otherwise reloads through the full chain with adShow true.
     */
    public void ShowFBads() {
        if (rewardedFBVideoAd != null && rewardedFBVideoAd.isAdLoaded()) {
            rewardedFBVideoAd.show();
        } else {
            loadVideoAd(true);
            Log.d("VideoMakingActivity", "The rewarded ad wasn't ready yet.");
        }
    }


    /**
     * Builds the ffmpeg argument list. The filter graph refers to inputs by position, so the order
     * matters: images take indices 0 to n-1, static inputs follow, and the watermark comes last.
     * The audio map uses model.getImages().size() as the input index, which is the first static
     * input; with three images it becomes "3:a". The output length comes from the template
     * duration, for example 15.0 gives "-t 15.0".
     */
    private ArrayList<String> createCommand() {
        ArrayList<String> command = new ArrayList<>();
        List<StaticInput> staticInputs = model.getStaticInputs();
        float duration = model.getVideo().getDuration();
        List<String> images = model.getI();

        // Only the first entry of the template's graph list is used.
        String complex_command = images.get(0);

        // Keep the filter graph only up to the part producing [final_video]
        String[] split_complex = complex_command.split(";");
        complex_command = "";

        // Re-joins segments with ';' and stops after the one ending in [final_video]. Example:
        // "a;b[final_video];c" becomes "a;b[final_video]". If no segment ends with that label,
        // every segment is kept, each followed by ';'.
        for (int i = 0; i < split_complex.length; i++) {
            complex_command += split_complex[i];
            if (split_complex[i].endsWith("[final_video]"))
                break;
            complex_command += ";";
        }

        // Lets ffmpeg overwrite outPutPath without prompting.
        command.add("-y");
        for (int i = 0; i < imgList_temp.size(); i++) {
            command.addAll(imgList_temp.get(i).getPrefix());
            if (imgList_temp.get(i).isInternalPath()) {
                command.add(imgList_temp.get(i).getName().replaceFirst("file://", ""));
            } else {
                command.add(imgList_temp.get(i).getName().replaceFirst("file://", ""));
            }
        }
        for (int i = 0; i < staticInputs.size(); i++) {
            command.addAll(staticInputs.get(i).getPrefix());
            // Static inputs always come from the template folder; the user cannot replace them.
            command.add(getFilePath(VideoMakingActivity.this) + unZipFileName + "/" + staticInputs.get(i).getName());
        }

        // Watermark input, whose index equals the image count plus the static input count.
        command.add("-i");
        File appDirectory = new File(getFilePath(VideoMakingActivity.this));
        command.add(new File(appDirectory.getAbsolutePath() + "/watermark.png").getAbsolutePath());

        command.add("-filter_complex");
        // Placeholder tokens in the template graph become real filter names before ffmpeg sees
        // them.
        command.add(replace(complex_command));

        // The labelled filter output supplies the video stream.
        command.add("-map");
        command.add("[final_video]");
        command.add("-map");
        command.add(model.getImages().size() + ":a");

        command.add("-t");
        command.add(duration + "");

        // Fixed 1600k video bitrate and the ultrafast x264 preset favour encoding speed over file
        // size.
        command.add("-b:v");
        command.add("1600k");

        command.add("-preset");
        command.add("ultrafast");

        // The output path goes last, as ffmpeg expects.
        command.add(outPutPath);

        return command;
    }

    /**
     * Reads python.json, parses it with Gson, and builds imgList_temp so that replacements never
     * touch imgList, whose original W and H still drive the crop ratio. If the file cannot be
     * read, it shows a toast and both lists stay empty.
     */
    private void setImageData() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("M/d/yy hh:mm a");
        Gson gson = gsonBuilder.create();
        String jsonString = ReadFile();
        if (jsonString != null) {
            model = gson.fromJson(jsonString, EffectJsonModel.class);
            // Gson fills List fields with an ArrayList by default, which this cast depends on.
            imgList = (ArrayList<Image>) model.getImages();
            imgList_temp = new ArrayList<>();
            for (int i = 0; i < imgList.size(); i++) {
                Image image = new Image();
                image.setH(imgList.get(i).getH());
                image.setW(imgList.get(i).getW());
                image.setPostfix(imgList.get(i).getPostfix());
                image.setPrefix(imgList.get(i).getPrefix());
                // Turns the relative name into an absolute path under the template folder, for
                // example "<files>/.../Temp_Video/snow/img1.jpg".
                image.setName(getFilePath(VideoMakingActivity.this) + unZipFileName + "/" + imgList.get(i).getName());
                image.setIsInternalPath(imgList.get(i).isInternalPath());
                imgList_temp.add(image);
            }
            setSelectImageAdapter(imgList_temp);
        } else {
            Toast.makeText(this, "Something went wrong....", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The adapter also receives the template folder path alongside the image list.
     */
    private void setSelectImageAdapter(ArrayList<Image> imgList) {
        imageListAdapter = new ImageListAdapter(this, imgList, getFilePath(VideoMakingActivity.this) + unZipFileName);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvImageList.setLayoutManager(layoutManager);
        rvImageList.setAdapter(imageListAdapter);
    }

    /**
     * Maps each placeholder in the template's graph to an ffmpeg filter name, for example
     * "{pythono}" becomes "overlay"; text without placeholders passes through unchanged.
     */
    private String replace(String complex_command) {
        complex_command = complex_command.replace("{pythoncomplex}", "filter_complex");
        complex_command = complex_command.replace("{pythonmerge}", "alphamerge");
        complex_command = complex_command.replace("{pythono}", "overlay");
        complex_command = complex_command.replace("{pythonz}", "zoom");
        complex_command = complex_command.replace("{pythonf}", "fade");
        return complex_command;

    }

    /**
     * Reads all of python.json into a buffer sized by available() and decodes it as UTF-8. Any
     * IOException, such as a missing file, is logged and yields null, which setImageData turns
     * into a toast.
     */
    private String ReadFile() {
        try {
            File file = new File(getFilePath(VideoMakingActivity.this) + unZipFileName + "/python.json");
            InputStream inputStream = new FileInputStream(file);
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();

            return new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * True only while the player is ready and set to play, not while buffering or paused.
     */
    public boolean isPlaying() {
        return simpleExoPlayer.getPlaybackState() == Player.STATE_READY && simpleExoPlayer.getPlayWhenReady();
    }

    /**
     * Builds a fresh player on each onStart for the template's sample video, loops it forever and
     * hides the controls. The Lottie spinner is shown only while the state is buffering. onStop
     * and onNewIntent release it, so calls on simpleExoPlayer are valid only between these points.
     */
    private void initializePlayer() {
        simpleExoPlayer = new ExoPlayer.Builder(this).build();
        exoPlayerVideoDetail.setPlayer(simpleExoPlayer);
        simpleExoPlayer.addMediaItem(MediaItem.fromUri(Uri.parse(outputVideoFilePath)));
        simpleExoPlayer.prepare();
        simpleExoPlayer.setPlayWhenReady(true);
        simpleExoPlayer.setRepeatMode(ExoPlayer.REPEAT_MODE_ALL);
        exoPlayerVideoDetail.hideController();

        simpleExoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if (playbackState == Player.STATE_BUFFERING) {
                    progressBarExoplayer.setVisibility(View.VISIBLE);
                } else {
                    progressBarExoplayer.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
            }

            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            }

            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            }

            public void onPlayerError(ExoPlaybackException error) {
            }

            @Override
            public void onPositionDiscontinuity(@Player.DiscontinuityReason int reason) {
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            }

            public void onSeekProcessed() {
            }
        });
    }

    /**
     * Stops playback but keeps the player and its position; used before exporting and in onPause.
     */
    public void pausePlayer() {
        simpleExoPlayer.setPlayWhenReady(false);
        simpleExoPlayer.getPlaybackState();
    }

    public void startPlayer() {
        simpleExoPlayer.setPlayWhenReady(true);
        simpleExoPlayer.getPlaybackState();
    }


    /**
     * Pausing here keeps the preview from playing behind the ad or picker screens.
     */
    @Override
    public void onPause() {
        super.onPause();
        pausePlayer();
        isRunning = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isRunning = true;
        if (mDialog != null) {
            mDialog.isShowing();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        simpleExoPlayer.release();
    }

    @Override
    public void onStop() {
        super.onStop();
        simpleExoPlayer.release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rewardedFBVideoAd != null) {
            rewardedFBVideoAd.destroy();
            rewardedFBVideoAd = null;
        }
        Log.i("TAG", "onDestroy: ");
    }

    @Override
    public void onStart() {
        super.onStart();
        outputVideoFilePath = getFilePath(VideoMakingActivity.this) + unZipFileName + "/output.mp4";
        initializePlayer();
    }

    /**
     * Returns "<filesDir>/<oreo_zip_directory>/Temp_Video/" with a trailing separator, so callers
     * append names directly. mkdir creates only the last level, so the middle folder must already
     * exist for the creation to succeed. It is static so it can be called with any Context.
     */
    public static String getFilePath(Context context){
        File fileFolder = new File(context.getFilesDir().getAbsolutePath() + File.separator + context.getResources().getString(R.string.oreo_zip_directory) + File.separator + "Temp_Video");
        if(!fileFolder.exists()){
            fileFolder.mkdir();
        }
        return fileFolder.getAbsolutePath() + File.separator;
    }

    /**
     * Returns "Movies/<app_name>/Created/" in public external storage with a trailing separator,
     * creating each level that is missing one at a time.
     */
    public final String getDestinationPath() {
        File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).toString() + File.separator + getResources().getString(R.string.app_name));
        if (!f.exists()) {
            f.mkdir();
        }
        f = new File(f, "Created");
        if (!f.exists()) {
            f.mkdir();
        }
        return f.getAbsolutePath() + File.separator;
    }

    /**
     * Pauses the preview and hides its controls before the progress dialog covers the screen.
     */
    public void saveVideo() {
        pausePlayer();
        exoPlayerVideoDetail.hideController();
        fire_Command(createCommand().toArray(new String[0]));
    }


    /**
     * Shows a non-cancelable progress dialog, registers an ffmpeg statistics callback to drive it,
     * and runs the command asynchronously. On success it toasts and opens the preview. On cancel
     * it only logs. Any other return code gives a failure toast.
     */
    private void fire_Command(String[] cmd) {
        // Create the dialog with its views connected
        mDialog = new Dialog(VideoMakingActivity.this, R.style.SheetDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.ve_dialog_download);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        CardView mCardview = mDialog.findViewById(R.id.dialog_card);
        roundedHorizontalProgressBar = mDialog.findViewById(R.id.mCustomProgressBar);
        mTxtPer = mDialog.findViewById(R.id.mTxtPer);
        Display mDisplay = getWindowManager().getDefaultDisplay();
        Point mSize = new Point();
        mDisplay.getSize(mSize);
        // Stretches the dialog card to the full display width, centred.
        FrameLayout.LayoutParams mParams = new FrameLayout.LayoutParams(mSize.x, ViewGroup.LayoutParams.WRAP_CONTENT);
        mParams.gravity = Gravity.CENTER;
        mCardview.setLayoutParams(mParams);
        // Fills the dialog's ad slot with a native ad while the render runs.
        GoogleAds.showNativeAds(this, mDialog.findViewById(R.id.ad_layout));
        mDialog.show();
        // Report ffmpeg's progress
        Config.enableStatisticsCallback(new StatisticsCallback() {
            @Override
            public void apply(Statistics newStatistics) {
                float timeInMilliseconds = newStatistics.getTime();
                // Percentage is the encoded time in ms over the duration in ms. Example: time 7500
                // with duration 15 gives 7500 / 15000 * 100 = 50, so the bar shows 50 and the text
                // shows "50.00%".
                float progressFinal = (timeInMilliseconds / (model.getVideo().getDuration() * 1000.0f)) * 100;
                Log.d("ffmpeg==", "Video Length: " + newStatistics.getTime() + "===" + model.getVideo().getDuration());
                Log.d("mobile-ffmpeg", String.format("frame: %d, time: %d", newStatistics.getVideoFrameNumber(), newStatistics.getTime()));
                Log.d("mobile-ffmpeg", String.format("Quality: %f, time: %f", newStatistics.getVideoQuality(), newStatistics.getVideoFps()));
                // Statistics arrive off the UI thread, so the view updates are posted to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        roundedHorizontalProgressBar.setProgress((int) progressFinal);
                        mTxtPer.setText(String.format("%.2f", progressFinal) + "%");
                    }
                });
            }
        });
        // Start the ffmpeg run
        FFmpeg.executeAsync(cmd, (executionId, rc) -> {
            // The dialog closes for every outcome, before the return code is checked.
            mDialog.dismiss();
            if (rc == Config.RETURN_CODE_SUCCESS) {
                Toast.makeText(this, "Video Saved in Folder : " + getString(R.string.app_name), Toast.LENGTH_SHORT).show();
                Log.i("mobile-ffmpeg", "Async command execution completed successfully.");
                // Opens the preview on outPutPath, the file ffmpeg just wrote.
                moveToNext();
            } else if (rc == Config.RETURN_CODE_CANCEL) {
                Log.i("mobile-ffmpeg", "Async command execution cancelled by user.");
            } else {
                Toast.makeText(this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                Log.i("mobile-ffmpeg", String.format("Async command execution failed with rc=%d.", rc));
            }
        });
    }

    /**
     * Remembers which picture to replace and opens a system image picker. When rlExportVideo is
     * visible, it first shakes that view and asks for confirmation, and only "yes" opens the
     * picker. A device with no picker gets an error toast.
     */
    public void getNewImage(int pos) {
        if (rlExportVideo.getVisibility() != View.VISIBLE) {
            selectedImagePosition = pos;
            try {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, R.string.crop__pick_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            rlExportVideo.startAnimation(mAnimation);
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_exit_screen);
            TextView title = dialog.findViewById(R.id.tv_title);
            title.setText("Changing an image will stop current progress.");
            dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    selectedImagePosition = pos;
                    try {
                        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(VideoMakingActivity.this, R.string.crop__pick_error, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            dialog.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK) {
            beginCrop(result.getData());
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
            CropImage.ActivityResult activityResult = CropImage.getActivityResult(result);
            imgList_temp.get(selectedImagePosition).setName(activityResult.getUri().toString());
            imageListAdapter.notifyDataSetChanged();
            outputVideoFilePath = getFilePath(VideoMakingActivity.this) + unZipFileName + "/output.mp4";
        } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
            Throwable e = CropImage.getActivityResult(result).getError();
            Toast.makeText(this, "Crop failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the cropper locked to the template slot's aspect ratio, reduced by the greatest common
     * divisor. Example: W 1080 and H 1920 give gcd 120, so the ratio is 9:16.
     */
    private void beginCrop(Uri source) {
        roundedImageWidth = Math.round(imgList.get(selectedImagePosition).getW().intValue());
        roundedImageHeight = Math.round(imgList.get(selectedImagePosition).getH().intValue());
        int gcd = gcdThing(roundedImageWidth, roundedImageHeight);
        Uri destination = Uri.fromFile(new File(this.getCacheDir(), "cropped"));
        CropImage.activity(source)
                .setAspectRatio(roundedImageWidth / gcd, roundedImageHeight / gcd)
                .start(this);
    }

    /**
     * Greatest common divisor via BigInteger; the result is never negative.
     */
    private static int gcdThing(int a, int b) {
        BigInteger b1 = BigInteger.valueOf(a);
        BigInteger b2 = BigInteger.valueOf(b);
        BigInteger gcd = b1.gcd(b2);
        return gcd.intValue();
    }

    /**
     * Hands the exported file path to VideoPreviewActivity under "filePath", with the constant
     * "demo" as "fileName".
     */
    public void moveToNext() {
        Intent intent = new Intent(this, VideoPreviewActivity.class);
        intent.putExtra("filePath", outPutPath);
        intent.putExtra("fileName", "demo");
        startActivity(intent);
    }

    private static class FakeProgressTask extends AsyncTask<String[], Integer, Boolean> {
        private final String[] mArray;

        FakeProgressTask(String[] array) {
            mArray = array;
        }

        @Override
        protected Boolean doInBackground(String[]... strings) {

            for (int i = 0; i < mArray.length; i++) {
                float k = (float) ((i + 1) / (float) mArray.length * 100.0);

                publishProgress((int) k);

                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            per = values[0];
            roundedHorizontalProgressBar.setProgress(per);
            mTxtPer.setText(per + "%");
        }

        @Override
        protected void onPostExecute(Boolean result) {
        }
    }

    /**
     * Writes the bitmap as a PNG to the given file, replacing any existing content; the quality
     * value has no effect because PNG is lossless. A null bitmap throws IllegalArgumentException.
     * An IOException is logged, and the method returns the same File whether or not the write
     * succeeded.
     */
    public static File saveImageToGallery(File bmpurl, Bitmap bmp) {


        if (bmp == null) {
            throw new IllegalArgumentException("bmp should not be null");
        }


        try {
            FileOutputStream out = new FileOutputStream(bmpurl);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Log.e("TAG", "saveImageToGallery: the path of bmp is " + bmpurl.getAbsolutePath());
        return bmpurl;
    }

    @Override
    public void onBackPressed() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_exit_screen);
        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        dialog.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


}
