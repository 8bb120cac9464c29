/*
 * Shows a chosen photo behind a frame image inside a workspace sized from the screen and a shape
 * code, and can save the result as a 1024×1024 JPEG. Settings arrive through public static fields
 * (frame, mask, shape, transform, photo path) that onCreate reads, so they persist across
 * instances. After a gallery pick or camera shot the path goes into USER_SELECT_PHOTO_FULL_PATH
 * and the activity finishes and restarts itself, letting onCreate size the workspace, decode,
 * rotate per EXIF and call applyFrame. When a mask is set, applyFrame first builds a blurred,
 * masked copy of the photo as the background. Saving draws the workspace into a bitmap, writes it
 * under a unique timestamped name and registers it with the media store.
 */
package com.torridex.photoframe;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.torridex.commonlib.utils.MhmUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MainActivity extends Activity 
{
	/**
	 * Pixel budget for decoding: 1280·720 = 921,600; loadBitmap picks a power-of-two sample size
	 * from it.
	 */
	public final static int IMAGE_MAX_SIZE = 1280 * 720;
	
	/**
	 * Compared with CURRENT_FILTER_SHAPE in onCreate: 100 gives a 5:7 workspace, 101 gives 4:5,
	 * and any other value, including the default 0, gives a square.
	 */
	public static int SHAPE_RECTANGLE_640_900 = 100;
	public static int SHAPE_RECTANGLE_640_800 = 101;
	public static int SHAPE_SQUARE = 102;
	
	/**
	 * CURRENT_FILTER_ID becomes the frame view's background resource; a CURRENT_MASK_ID of 0 skips
	 * the blurred background and the transform below.
	 */
	public static int CURRENT_FILTER_ID = 0;
	public static int CURRENT_MASK_ID = 0;
	public static int CURRENT_FILTER_SHAPE = 0;
	
	/**
	 * Applied to the photo view only when a mask is set; both translations are fractions of screen
	 * width, so 0.1 on a 1080 px screen moves 108 px, even vertically.
	 */
	public static float CURRENT_FILTER_SCALE_X = 1;
	public static float CURRENT_FILTER_SCALE_Y = 1;
	public static float CURRENT_FILTER_TRANS_X = 0;
	public static float CURRENT_FILTER_TRANS_Y = 0;
	
	/**
	 * Static so the path survives the finish-and-restart in onActivityResult; NEW_PHOTO_FULL_PATH
	 * is set by saveImage and is an empty string after a failed save.
	 */
	public static String USER_SELECT_PHOTO_FULL_PATH = null;
	public static String NEW_PHOTO_FULL_PATH = null;
	
	// for camera, gallery request
	private final static int ACTION_REQUEST_PICK_IMAGE_KITKAT = 1001; 
	/**
	 * Both pick codes are handled the same way; they differ only in which intent was sent.
	 */
	private final static int ACTION_REQUEST_PICK_IMAGE = 1002; 
	private final static int ACTION_CAMERA_TAKE_PHOTO = 1000;
	
	/**
	 * Replaced in onCreate; doBlur also uses these for the crop ratio and the background size, so
	 * they must match the laid-out workspace.
	 */
	private RelativeLayout mWorkspaceLayout = null;
	private float mWorkspaceWidth = 450;
	private float mWorkspaceHeight = 450;
	
	/**
	 * Folder name used under external storage for the camera temp file and under the MhmUtils
	 * storage dir for saved images.
	 */
	private final String PHOTO_FRAME_BASE_DIR = "A_PhotoFrame";
	private final String CAMERA_PHOTO_TEMP_NAME = "a_photo_frame_camera_temp.jpg";
	
	private ImageView mFilterFrameView = null;

	/**
	 * Pixel width used to turn the translation fractions into pixels.
	 */
	private float mScreenWidth = 480;
	
	/**
	 * Owned by this activity and recycled in onDestroy; mBgBlurBitmap is also replaced on each
	 * doBlur.
	 */
	private Bitmap mUserSelectBitmap = null;
	private Bitmap mBgBlurBitmap = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		mFilterFrameView = (ImageView) findViewById(R.id.filter_frame);
		
		mWorkspaceLayout = (RelativeLayout) findViewById(R.id.workspace_layout);
	       
        DisplayMetrics dm = new DisplayMetrics();  
        getWindowManager().getDefaultDisplay().getMetrics(dm);
         
        float screenWidth = dm.widthPixels;
        float screenHeight = dm.heightPixels; 
        mScreenWidth = screenWidth;
        
        float topHeight = getResources().getDimension(R.dimen.top_height);
        float bottomHeight = getResources().getDimension(R.dimen.bottom_height);
        

        // Height left for the workspace after two top bars and one bottom bar, e.g. 1920 − 2·150 −
        // 200 = 1420.
        float marginHeight = screenHeight - 2 * topHeight - bottomHeight;
        if(CURRENT_FILTER_SHAPE == SHAPE_RECTANGLE_640_900)
        {
        	// Fill the width if there is room for a 7/5-tall workspace, else fill the height: with
        	// width 1080 and 1420 left, 1420/1080 ≈ 1.31 < 1.4, so height 1420 and width 1420·5/7
        	// ≈ 1014.3 (cut to 1014 in the layout params).
        	if(marginHeight/screenWidth >= 7.0/5)
        	{
        		mWorkspaceWidth = (int)screenWidth;
        		mWorkspaceHeight = (int)(screenWidth*7/5);
        	}
        	else
        	{
        		mWorkspaceHeight = (int)marginHeight;
        		mWorkspaceWidth = mWorkspaceHeight*5/7;
        	}
        }
        else if(CURRENT_FILTER_SHAPE == SHAPE_RECTANGLE_640_800)
        {
        	// Same test for 4:5: width 1080 with 1420 left gives 1.31 ≥ 1.25, so 1080 × 1350.
        	if(marginHeight/screenWidth >= 5.0/4)
        	{
        		mWorkspaceWidth = (int)screenWidth;
        		mWorkspaceHeight = (int)(screenWidth*5/4);
        	}
        	else
        	{
        		mWorkspaceHeight = (int)marginHeight;
        		mWorkspaceWidth = mWorkspaceHeight*4/5;
        	}
        }
        else
        {
        	// Square at 90% of the screen width, e.g. 1080 → 972.
        	mWorkspaceWidth = (int)(screenWidth * 9/10);
        	mWorkspaceHeight = mWorkspaceWidth;
        }
        
        
        
        // The layout must get these sizes, since convertToBitmap scales by the laid-out size and
        // doBlur builds its background at these sizes.
        ViewGroup.LayoutParams layoutPara = mWorkspaceLayout.getLayoutParams();
        layoutPara.width = (int)mWorkspaceWidth;
        layoutPara.height = (int)mWorkspaceHeight;
        mWorkspaceLayout.setLayoutParams(layoutPara);
        
        // A resource id of 0 removes the background, so no frame is drawn.
        mFilterFrameView.setBackgroundResource(CURRENT_FILTER_ID);
        
        if(USER_SELECT_PHOTO_FULL_PATH != null)
        {
        	File file = new File(USER_SELECT_PHOTO_FULL_PATH);
        	if(file.exists() && file.isFile())
        	{
        		// recycleBitmap accepts null, which is the usual case in a new instance.
        		recycleBitmap(mUserSelectBitmap);
        		// Null if decoding failed; then a needed rotation throws into the empty catch, and
        		// applyFrame returns at once.
        		mUserSelectBitmap = loadBitmap(USER_SELECT_PHOTO_FULL_PATH);
        		
        		// Only the three rotations are corrected; any other orientation leaves the bitmap as
        		// decoded.
        		int ori = ExifInterface.ORIENTATION_NORMAL;
        		try{
	        		ExifInterface exif = new ExifInterface(USER_SELECT_PHOTO_FULL_PATH);
                    ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        		
	        		boolean needsRotation = false;
	        		Matrix matrix = new Matrix();
	                switch (ori) {
	                case ExifInterface.ORIENTATION_ROTATE_90:
	                    needsRotation = true;
	                    matrix.setRotate(90);
	                    break;
	                case ExifInterface.ORIENTATION_ROTATE_180:
	                	needsRotation = true;
	                    matrix.setRotate(180);
	                    break;
	                case ExifInterface.ORIENTATION_ROTATE_270:
	                	needsRotation = true;
	                    matrix.setRotate(270);
	                    break;
	                }
	                
	                if(needsRotation)
	                {
	                	// Rotated copy; 90 and 270 swap the sides, e.g. 1280×720 becomes 720×1280.
	                	// The source is recycled only after the copy exists.
	                	Bitmap tmp = Bitmap.createBitmap(mUserSelectBitmap, 0, 0, mUserSelectBitmap.getWidth(), mUserSelectBitmap.getHeight(), matrix, true);
	                	mUserSelectBitmap.recycle();
	                	mUserSelectBitmap = tmp;
	                	System.gc();
	                }
        		}
        		catch(Exception ex)
        		{
        			
        		}
                
        		
        		applyFrame(mUserSelectBitmap);
        	}
        	else
        	{
        		// Cleared so the missing file is not looked up again on later launches.
        		USER_SELECT_PHOTO_FULL_PATH = null;
        	}
        }
        
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		recycleBitmap(mUserSelectBitmap);
		recycleBitmap(mBgBlurBitmap);
	}

	/**
	 * The blurred background is built before the photo view is set; the view transform uses
	 * property setters that exist only from Honeycomb on, hence the version check.
	 */
	private void applyFrame(Bitmap userSelectBitmap)
	{
		if(userSelectBitmap == null)
			return;
		try
		{
		    if(CURRENT_MASK_ID != 0)
			{
				ImageView imageView = (ImageView)findViewById(R.id.bg_image_view);
				MLog.d("do blur!");
				doBlur(userSelectBitmap,imageView);
			}
			
			MatrixImageView userSelectImageView = (MatrixImageView)findViewById(R.id.user_select_image_view);
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && CURRENT_MASK_ID != 0)
			{
				userSelectImageView.setScaleX(CURRENT_FILTER_SCALE_X);
				userSelectImageView.setScaleY(CURRENT_FILTER_SCALE_Y);
				userSelectImageView.setTranslationX(CURRENT_FILTER_TRANS_X * mScreenWidth);
				userSelectImageView.setTranslationY(CURRENT_FILTER_TRANS_Y * mScreenWidth);
			}
			
			userSelectImageView.setImageBitmap(userSelectBitmap);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Draws the workspace through a scaled canvas so any output size works: a 972×972 workspace
	 * into 1024×1024 scales by about 1.053 on each axis, while 1014×1420 scales by 1.01 and 0.72.
	 */
	public Bitmap convertToBitmap(int width, int height)
	{
		mWorkspaceLayout.invalidate();
		float widthScale = (float)width / mWorkspaceLayout.getWidth();
		float heightScale = (float)height / mWorkspaceLayout.getHeight();
		Bitmap bitmap = Bitmap.createBitmap(width , height,  Bitmap.Config.ARGB_8888);  
		Canvas canvas = new Canvas(bitmap);
		canvas.scale(widthScale, heightScale);
		mWorkspaceLayout.draw(canvas);
		mWorkspaceLayout.destroyDrawingCache();
		return bitmap;
	}
	
	/**
	 * Compresses to memory first, so nothing is written when compression fails;
	 * NEW_PHOTO_FULL_PATH stays empty then, which marks a failed save.
	 */
	private void saveImage() 
	{
		NEW_PHOTO_FULL_PATH = "";
		Bitmap imageBitmap = null;
		ByteArrayOutputStream imageStream = null;
		FileOutputStream outputFileStream = null;
		
		try 
		{
			imageBitmap = convertToBitmap(1024, 1024);
			imageStream = new ByteArrayOutputStream();
			boolean isOk = imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, imageStream);
	    	if(isOk == false)
				return;

	    	File file = null;
	    	String imagesDir = MhmUtils.getDataStorageDir(this) + PHOTO_FRAME_BASE_DIR + "/";
			file = new File(imagesDir);
			if(!file.exists())
			{
				file.mkdirs();
			}
				
			// Names are IMG_<timestamp>.JPG, then _1, _2 and so on when saves fall within the same
			// second.
			SimpleDateFormat  df = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
			String fileName_date = df.format(new Date());
			int numIndex = 0;
			String fileName = "IMG_" + fileName_date  + ".JPG" ;
			String fullPath = imagesDir + fileName;
			while(true)
			{
				file = new File(fullPath);
				if(file.exists())
				{
					fileName = "IMG_" + fileName_date + "_" + (++numIndex) + ".JPG";
					fullPath = imagesDir + fileName;
				}
				else
					break;
			}
			// Published before writing; the catch resets it to empty if the write fails.
			NEW_PHOTO_FULL_PATH = fullPath;
			
			
		    // Each reference is set to null once closed or recycled, so the finally block does not
		    // release it a second time.
		    outputFileStream = new FileOutputStream(new File(NEW_PHOTO_FULL_PATH));
		    outputFileStream.write(imageStream.toByteArray());
		    outputFileStream.flush();
		    outputFileStream.close();
		    outputFileStream = null;
		    imageStream.close();
		    imageStream = null;
		    imageBitmap.recycle();
		    imageBitmap = null;
		    
		    addImageToGallery(NEW_PHOTO_FULL_PATH);
		} 
		catch(Exception ex)
		{
			NEW_PHOTO_FULL_PATH = "";
		}
		finally
		{
			// Releases whatever is still held after the early return or an exception.
			if(imageStream != null)
			{
				try
				{
					imageStream.close();
				}
				catch(Exception ex2)
				{
					
				}
			}
			
			if(outputFileStream != null)
			{
				try
				{
					outputFileStream.close();
				}
				catch(Exception ex2)
				{
					
				}
			}
			
			if(imageBitmap != null)
			{
				imageBitmap.recycle();
			}
		}
	}
	
	/**
	 * Skips null and already recycled bitmaps, and asks for a collection on every call.
	 */
	private void recycleBitmap(Bitmap bitmap)
	{
		if(bitmap != null && !bitmap.isRecycled())
			bitmap.recycle();
		System.gc();
	}
	
	/**
	 * Centre-crops the photo to the workspace aspect, shrinks it 8×, blurs it at radius 2,
	 * enlarges it to the workspace, cuts it with the mask and sets it as the view's background.
	 * For a 720×1280 photo and a 972×972 workspace, 1280/720 > 1 gives a crop of 720×720 at y =
	 * (1280 − 720)/2 = 280, then 90×90 before the blur.
	 */
	private void doBlur(Bitmap bkg, View view) {
	    int scaleFactor = 8;
	    float radius = 2;

	    float bitmapWidth = bkg.getWidth();
		float bitmapHeight = bkg.getHeight();
		float x, y;
		float cropWidth, cropHeight;
		
		if(bitmapHeight/bitmapWidth > mWorkspaceHeight/mWorkspaceWidth)
		{
			x = 0; 
			y = (bitmapHeight - mWorkspaceHeight * bitmapWidth / mWorkspaceWidth)/2;
			cropWidth = bitmapWidth;
			cropHeight = mWorkspaceHeight * bitmapWidth / mWorkspaceWidth;
		}
		else
		{
			x = (bitmapWidth - mWorkspaceWidth * bitmapHeight/mWorkspaceHeight)/2;
			y = 0;
			cropWidth = mWorkspaceWidth * bitmapHeight/mWorkspaceHeight;
			cropHeight = bitmapHeight;
		}
		Bitmap cropBkg = Bitmap.createBitmap(bkg, (int)x ,(int)y, (int)cropWidth, (int)cropHeight);

		// Shrinking first means the blur works on 1/64 of the pixels, and enlarging afterwards
		// softens it further.
		Bitmap overlay = Bitmap.createScaledBitmap(cropBkg, 
						cropBkg.getWidth() / scaleFactor,
                        cropBkg.getHeight() / scaleFactor,
                        true);
		// A crop of the whole photo is the photo itself, which is still shown and must stay.
		if(cropBkg != bkg)
			recycleBitmap(cropBkg);
		overlay = Utils.doFastBlur(overlay, (int) radius, true);
		
		Bitmap bg = Bitmap.createScaledBitmap(overlay, 
				(int)mWorkspaceWidth, 
                (int)mWorkspaceHeight,
                true);
		recycleBitmap(overlay);
	    
	    
		Bitmap maskSrc = BitmapFactory.decodeResource(getResources(), CURRENT_MASK_ID);
		Bitmap mask = Bitmap.createScaledBitmap(maskSrc, 
				(int)mWorkspaceWidth, 
                (int)mWorkspaceHeight,
                true);
		recycleBitmap(maskSrc);

		recycleBitmap(mBgBlurBitmap);
		mBgBlurBitmap = Bitmap.createBitmap((int)mWorkspaceWidth, (int)mWorkspaceHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(mBgBlurBitmap);
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		// XOR gives output alpha Sa + Da − 2·Sa·Da, so where an opaque mask covers opaque blur
		// both vanish, and the blur remains where the mask is transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));

		canvas.drawBitmap(bg, 0,0, null);
		canvas.drawBitmap(mask,0,0,paint);

		paint.setXfermode(null);
		recycleBitmap(mask);
		recycleBitmap(bg);
		
		// The drawable wraps mBgBlurBitmap itself, which stays in use until the next blur or
		// onDestroy recycles it.
		view.setBackgroundDrawable(new BitmapDrawable(getResources(), mBgBlurBitmap));  
	}
	
    /**
     * Only RESULT_OK is handled, so a cancelled pick or shot changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	String photoFilePath = null;
    	Uri photoUri = null;
    	boolean isPhotoOk = false;
    	super.onActivityResult(requestCode, resultCode, data);
    	if (resultCode == RESULT_OK)
    	{
    		switch (requestCode)
    		{
	    		case ACTION_REQUEST_PICK_IMAGE:
	    		case ACTION_REQUEST_PICK_IMAGE_KITKAT:
	    		{
	    			photoUri = data.getData(); 
	    			photoFilePath = PhotoUtils.getPhotoPath(this, photoUri);
	    			isPhotoOk = true;
	    			
	    			MLog.d("pick image uri is: " + photoUri);
	    			MLog.d("file path is: " + photoFilePath);
	    			break;
	    		}
	    		case ACTION_CAMERA_TAKE_PHOTO:
		        {
		        	// The camera app was told to write to this file through EXTRA_OUTPUT, so its
		        	// presence is the only sign of a successful shot.
		        	File file = new File(new File(Environment.getExternalStorageDirectory() + "/" + PHOTO_FRAME_BASE_DIR), CAMERA_PHOTO_TEMP_NAME);
		        	if(file.exists())
		        	{
	        			photoFilePath = file.getAbsolutePath();
	        			isPhotoOk = true;
	        			
	        			MLog.d("camera take photo is: " + photoUri);
	        			MLog.d("file path is: " + photoFilePath);
		        	}
		        	else
		        	{
			        	Toast toast = Toast.makeText(getApplicationContext(), "Save image error, please check your SD card and try again!", Toast.LENGTH_LONG);
			        	toast.show();
		        	}
		        	break;
		        }
    		}
    		
    		// The restarted instance reads the static path in onCreate, which loads and frames the
    		// new photo.
    		if(isPhotoOk)
        	{
    			USER_SELECT_PHOTO_FULL_PATH = photoFilePath;
	        	finish();
	        	Intent frameActivityIntent = new Intent(this, MainActivity.class);
	        	startActivity(frameActivityIntent);
        	}
    	}
    }    
	
	/**
	 * The save branch runs saveImage synchronously, so NEW_PHOTO_FULL_PATH is final before
	 * SaveActivity starts.
	 */
	public void onClickButton(View v) 
	{
		Intent cameraIntent;
		Intent pickImgIntent;
		switch(v.getId())
		{
			case R.id.back:
				finish();
				break;
				
			case R.id.save:
				saveImage();
				Intent shareIntent = new Intent(this, SaveActivity.class);
				startActivity(shareIntent);
				break;
				
			case R.id.btn_open_frame:
				finish();
				break;
				
			case R.id.btn_open_gallery:
				// From KitKat on, GET_CONTENT with an image type is used instead of ACTION_PICK on
				// the media store.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
				{
					pickImgIntent = new Intent(Intent.ACTION_GET_CONTENT);
					pickImgIntent.setType("image/*");
		        	startActivityForResult(pickImgIntent, ACTION_REQUEST_PICK_IMAGE_KITKAT);
				}
				else
				{
		        	pickImgIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		        	startActivityForResult(pickImgIntent, ACTION_REQUEST_PICK_IMAGE);
				}
	        	break;
			case R.id.btn_camera:
				cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The folder must exist before the camera app is asked to write into it; if no app
				// can take the intent, the catch shows a toast.
				File file = new File(Environment.getExternalStorageDirectory() + "/" + PHOTO_FRAME_BASE_DIR);
				if (!file.exists()) 
				{
		            file.mkdirs();
		        }
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(file, CAMERA_PHOTO_TEMP_NAME)));
				try {
		        	startActivityForResult(cameraIntent, ACTION_CAMERA_TAKE_PHOTO);
				}
				catch(Exception ex)
				{
					Toast toast = Toast.makeText(getApplicationContext(), "Open Camera Error! Please try another camera or select a photo to continue!", Toast.LENGTH_LONG);
		        	toast.show();
				}
				break;
		}
	}

	/**
	 * Decodes in two passes, bounds only and then real, reopening the stream because the first
	 * decode consumed it; returns null on any exception.
	 */
	private Bitmap loadBitmap(String filePath) 
	{ 
	  Bitmap bitmap = null; 
	  FileInputStream fis = null; 
	  
	  try {   
		  fis = new FileInputStream(filePath);   
		  
	   
		  final BitmapFactory.Options options = new BitmapFactory.Options();
		  options.inJustDecodeBounds = true;
		 
		  BitmapFactory.decodeStream(fis, null, options);
		 
		  int scale = 1;
		  // For 4000×3000 (12,000,000 px), the halves are 2000×1500: scale 1 gives 3,000,000 >
		  // budget, scale 2 gives 1000·750 = 750,000, so inSampleSize 2 decodes 2000×1500.
		  if (options.outWidth * options.outHeight > IMAGE_MAX_SIZE) 
		  {
			  int widthSrc = options.outWidth / 2;
			  int heightSrc = options.outHeight / 2;
			  
			  while ((heightSrc / scale) * (widthSrc / scale) > IMAGE_MAX_SIZE) 
			  {
				  scale *= 2;
			  }
		  }
		  
		  MLog.d("loadBitmap inSampleSize=" + scale);
		  options.inSampleSize = scale;
		  options.inJustDecodeBounds = false;
		  fis.close();
		  fis = null;
		  
		  fis = new FileInputStream(filePath);   
		  bitmap = BitmapFactory.decodeStream(fis, null, options);
	  }
	  catch (Exception ex) 
	  {
		  ex.printStackTrace();
	  } 
	  finally
	  {
		  if(fis != null)
		  {
			  try
			  {
				  fis.close(); 
			  }
			  catch (Exception ex2) 
			  {
				  
			  }
		  }
	  }
	  return bitmap; 
	} 
	
	/**
	 * The DATA column points the media store row at the saved file, and DATE_TAKEN records the
	 * save time.
	 */
	private void addImageToGallery(final String filePath) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		values.put(MediaStore.MediaColumns.DATA, filePath);
		// A media store that refuses the row leaves the JPEG saved; galleries just don't list it.
		try {
			getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		} catch(Exception ex) {
		}
	}
	
	
}
