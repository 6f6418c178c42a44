/*
 * Connects the game to Facebook through the SimpleFacebook library and keeps a map of Facebook
 * users, keyed "me" for the player and by id for friends who have the game installed. setup
 * configures the library and restores that map from the activity's SharedPreferences as Gson JSON,
 * and onPause writes changed users back. connect and refreshUsers queue login, profile and friends
 * steps, and each step's success callback calls runNextAction to start the next one. Profile and
 * friend results start PictureDownloader, which fetches, scales and stores each picture as a
 * private JPEG file named after the user id. Library calls are posted to the activity's UI thread
 * and report back through listeners that log and show toasts.
 */
package com.cymelin.game.social.facebook;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.facebook.SessionDefaultAudience;
import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.reflect.TypeToken;
import com.cymelin.game.TH;
import com.cymelin.game.event.FacebookLogedinEvent;
import com.cymelin.game.facebook.FacebookUser;
import com.cymelin.game.facebook.SimpleFacebookApi;
import com.cymelin.game.pet.R;
import com.cymelin.game.pet.data.PetFlurry;
import com.cymelin.game.utils.LogUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.SimpleFacebookConfiguration;
import com.sromku.simple.fb.entities.AppRequest;
import com.sromku.simple.fb.entities.Feed;
import com.sromku.simple.fb.entities.Photo;
import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.entities.Score;
import com.sromku.simple.fb.entities.Story;
import com.sromku.simple.fb.listeners.OnAppRequestsListener;
import com.sromku.simple.fb.listeners.OnDeleteListener;
import com.sromku.simple.fb.listeners.OnFriendsListener;
import com.sromku.simple.fb.listeners.OnInviteListener;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnLogoutListener;
import com.sromku.simple.fb.listeners.OnProfileListener;
import com.sromku.simple.fb.listeners.OnPublishListener;
import com.sromku.simple.fb.listeners.OnScoresListener;
import com.sromku.simple.fb.utils.Attributes;
import com.sromku.simple.fb.utils.PictureAttributes;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

@SuppressLint("InlinedApi")
public class THFacebookApi extends SimpleFacebookApi {

	/**
	 * Preferences private to the host activity; they hold "userKeys", a JSON array of map keys,
	 * plus one JSON entry per key holding that user.
	 */
	private SharedPreferences mPrefs;
	private SimpleFacebook mSimpleFacebook;
	private Activity mActivity = null;

	/**
	 * Edge length in pixels of the square pictures requested from Facebook, read from the
	 * fb_picture_size string resource.
	 */
	private int pictureSize;
	/**
	 * One HTTP client shared by every instance and every PictureDownloader; its requests run
	 * asynchronously and report through their handlers.
	 */
	private static final AsyncHttpClient client = new AsyncHttpClient();

	/**
	 * Constructor of the Facebook API.
	 * 
	 * @param inActivity
	 */
	public THFacebookApi(Activity inActivity) {

		// setup must run before any other method, since it creates mSimpleFacebook, mPrefs and the
		// users map that the rest of the class reads.
		mActivity = inActivity;

		setup(mActivity);
		printHashKey(inActivity);
	}

	/**
	 * Configures SimpleFacebook and loads the cached users from the
	 * SharedPreferences.
	 * 
	 * @param inActivity
	 */
	private void setup(Activity inActivity) {

		// Set up the permissions.
		final Permission[] permissions = new Permission[] {
				Permission.PUBLIC_PROFILE, Permission.EMAIL,
				Permission.USER_FRIENDS };

		// Set up the SimpleFacebook configuration.
		SimpleFacebookConfiguration configuration = new SimpleFacebookConfiguration.Builder()
				.setAppId(inActivity.getString(R.string.fb_app_id))
				.setPermissions(permissions)

				.setDefaultAudience(SessionDefaultAudience.EVERYONE)
				.setAskForAllPermissionsAtOnce(false)
				.build();

		// Set the configuration.
		SimpleFacebook.setConfiguration(configuration);

		// Get the SimpleFacebook object.
		mSimpleFacebook = SimpleFacebook.getInstance(inActivity);

		// Integer.parseInt throws if the resource is not a plain decimal number, so a bad value
		// makes construction fail.
		pictureSize = Integer.parseInt(inActivity
				.getString(R.string.fb_picture_size));
		
		// Get a new SharedPreferences object
		mPrefs = inActivity.getPreferences(0);

		// Load the users from the SharedPreferences.
		users = new HashMap<String, FacebookUser>();
		Gson gson = getGson();
		String json;
		// Get the keys that need to be load.
		json = mPrefs.getString("userKeys", "[]");
		// The default "[]" makes a first run load nothing; each listed key then names its own
		// preference entry with one user's JSON.
		ArrayList<String> userKeys = gson.fromJson(json,
				new TypeToken<ArrayList<String>>() {
				}.getType());
		for (String userKey : userKeys) {
			json = mPrefs.getString(userKey, "");

			// Load the file into user.
			FacebookUser user = gson.fromJson(json, FacebookUser.class);
			users.put(userKey, user);
		}
	}

	private Gson getGson() {
		// Saving and loading both use this configuration, so a long such as a score of 1234 is
		// written as the string "1234" and read back as a long; the registered adapters convert
		// GraphObject and GraphUser values.
		Gson gson = new GsonBuilder().serializeNulls()
				.setLongSerializationPolicy(LongSerializationPolicy.STRING)
				.registerTypeAdapter(GraphObject.class, new GraphObjectAdapter())
				.registerTypeAdapter(GraphUser.class, new GraphUserAdapter())
				.create();

		return gson;
	}

	/**
	 * Writes the users map to preferences and belongs in the activity's onPause. An empty map
	 * writes nothing, so any key list stored earlier stays in place and setup loads it again.
	 */
	public void onPause() {
		// Save the user to the SharedPreferences.
		if (users.size() > 0) {
			SharedPreferences.Editor prefsEditor = mPrefs.edit();
			Gson gson = getGson();
			String json;

			// Save the keys of the users so that we can retieve later.
			json = gson.toJson(new ArrayList<String>(users.keySet()));
			// The key list is rewritten in full each time, so keys no longer in the map are not
			// loaded again, even though their old entries remain in preferences.
			prefsEditor.putString("userKeys", json);

			// Save the users.
			for (String userKey : users.keySet()) {
				FacebookUser user = users.get(userKey);
				// Only users not marked saved are serialized, and setSaved(true) then marks them,
				// so a later pause skips them unless the flag is false again by then.
				if (!user.isSaved()) {
					json = gson.toJson(user);
					prefsEditor.putString(userKey, json);
					user.setSaved(true);
				}
			}

			// commit writes synchronously and returns only after the values are stored.
			prefsEditor.commit();
		}

	}

	public void onResume() {
		// Fetches the library instance bound to the activity again when the activity resumes.
		mSimpleFacebook = SimpleFacebook.getInstance(mActivity);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Must be called from the activity's onActivityResult so that results of login and dialog
		// screens reach the library and its listeners.
		mSimpleFacebook.onActivityResult(mActivity, requestCode, resultCode,
				data);
	}

	/**
	 * This is for logging the information.
	 * 
	 * @param action
	 * @param msg
	 */
	public void logger(String action, String msg) {

		// Element 0 of the stack is this method itself, so element 1 is the method that called
		// logger; inside a listener that is the anonymous class and its callback, such as
		// onComplete.
		Throwable t = new Throwable();
		StackTraceElement[] elements = t.getStackTrace();
		String callerClassName = elements[1].getClassName();
		String callerMethodName = elements[1].getMethodName();
		// The tag is the class's toString, so it reads "class " followed by the full class name.
		Log.d(String.valueOf(THFacebookApi.class), action + " ["
				+ callerClassName + ", " + callerMethodName + "] " + msg);
	}

	/**
	 * Logs the key hash of the application signature, which has to be
	 * registered for the application at Facebook.
	 * 
	 * @param context
	 */
	@SuppressLint("NewApi")
	public static void printHashKey(Context context) {
		// A missing package or digest algorithm is ignored, and then nothing is logged.
		try {
			// The package name is fixed here instead of being taken from context, so the hashes
			// logged are those of that package's signatures.
			final String TAG = "com.cymelin.game.pet";
			PackageInfo info = context.getPackageManager().getPackageInfo(TAG,
					PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md;
				// One SHA digest per signing certificate, Base64 encoded; Base64.DEFAULT appends a
				// newline to the logged value.
				md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
					String keyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT); 
					Log.d(TAG, "Hash Key: " + keyHash);
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
		} catch (NoSuchAlgorithmException e) {
		}

	}

	public void showToast(final String message) {
		logger("run", "message: " + message);
		// Toasts are shown from the UI thread, so the message is posted there; listener callbacks
		// on any thread can therefore call showToast.
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(
						mActivity.getApplication(), // android.content.Context
						message, // java.lang.CharSequence
						Toast.LENGTH_SHORT) // int
						.show(); // void
			}
		});
	}
	
	@Override
	public void login() {
		logger("run", "");
		// Login listener
		PetFlurry.FB_Connect();
		// The login request is posted to the UI thread; login returns at once and the outcome
		// arrives later in the listener.
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				OnLoginListener onLoginListener = new OnLoginListener() {

					@Override
					public void onLogin() {
						logger("", "Logged in");
						PetFlurry.FB_Connect_OK();
						// Other game code learns of the login state through this bus event; false
						// is posted on logout.
						TH.game.bus.post(new FacebookLogedinEvent(true));
						// Advancing the queue here is what moves connect on to getMeInformation;
						// the failure callbacks below do not advance it, so a failed login ends
						// the chain.
						runNextAction();
						showToast("Logged in.");
					}

					@Override
					public void onNotAcceptingPermissions(Permission.Type type) {
						logger("", String.format(
								"User didn't accept %s permissions",
								type.name()));
						showToast(String
								.format("Fail to login! You didn't accept %s permissions",
										type.name()));
					}

					@Override
					public void onThinking() {
						logger("", "thinking...");
					}

					@Override
					public void onException(Throwable throwable) {
						logger("", throwable.toString());
						showToast("Fail to login!");
					}

					@Override
					public void onFail(String reason) {
						logger("", reason.toString());
						showToast("Fail to login! " + reason.toString());
					}
				};

				mSimpleFacebook.login(onLoginListener);
			}
		});

	}

	@Override
	public void logout() {

		logger("run", "");
		// Logout listener
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				OnLogoutListener onLogoutListener = new OnLogoutListener() {

					@Override
					public void onLogout() {
						logger("", "You are logged out");
						// Logging out drops the queued steps and the in-memory users; preferences
						// are not touched here, and onPause writes nothing for an empty map.
						clearActions();
						users.clear();
						TH.game.bus.post(new FacebookLogedinEvent(false));
						showToast("You are logged out.");
					}

					@Override
					public void onThinking() {
						logger("", "");
					}

					@Override
					public void onException(Throwable throwable) {
						logger("", throwable.toString());
						showToast("Fail to logout!");
					}

					@Override
					public void onFail(String reason) {
						logger("", reason.toString());
						showToast("Fail to logout! " + reason.toString());
					}
				};

				mSimpleFacebook.logout(onLogoutListener);
			}
		});

	}

	@Override
	public void connect() {
		// Does nothing when already logged in; refreshUsers handles that case.
		if (!isConnected()) {
			clearActions();
			// The three steps run in order because each one's success callback calls
			// runNextAction: login's onLogin, getMeInformation's onComplete, then the last friends
			// result.
			addActions(Arrays.asList(new Runnable[] {
					new Runnable() {
						@Override
						public void run() {
							login();
						}
					},
					new Runnable() {
						@Override
						public void run() {
							getMeInformation();
						}
					},
					new Runnable() {
						@Override
						public void run() {
							getFriendsInformation();
						}
					} 
			}));

			// Starts the first queued step, which is login.
			runNextAction();
		}

	}

	@Override
	public boolean isConnected() {
		return mSimpleFacebook.isLogin();
	}

	@Override
	public void refreshUsers() {

		logger("", "");
		LogUtils.debug(this, "isConnected:\t" + isConnected());
		// Same chain as connect without the login step; nothing happens while logged out.
		if (isConnected()) {
			clearActions();
			addActions(Arrays.asList(new Runnable[] { new Runnable() {
				@Override
				public void run() {
					getMeInformation();
				}
			}, new Runnable() {
				@Override
				public void run() {
					getFriendsInformation();
				}
			}

			}));

			runNextAction();
		}
	}

	/**
	 * Get current login user profile information.
	 */
	@Override
	public void getMeInformation() {
		logger("run", "");
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				// Get user's id, name, gender and picture.
				OnProfileListener onProfileListener = new OnProfileListener() {

					@Override
					public void onComplete(Profile response) {
						logger("", "My profile id = " + response.getId());

						// Check the user exists.
						FacebookUser me = users.get("me");
						// The first profile received for "me" creates the entry and always
						// downloads its picture.
						if (me == null) {
							me = new FacebookUser(response);
							users.put("me", me);

							// Retrieve the picture to local.
							new PictureDownloader("me", me.getProfile()
									.getPicture()).run();
						}
						// If the picture is changed, then download the
						// picture. Otherwise, just need to update the
						// information of the user.
						else {
							// The decision compares against the stored profile, so it must be made
							// before setProfile replaces it; the download then uses the new URL. A
							// changed picture URL, or a stored user whose picture file name is
							// null or empty, both cause a new download.
							boolean shouldDownloadPicture = false;
							if (!response.getPicture().equals(
									me.getProfile().getPicture()))
								shouldDownloadPicture = true;
							else if (me.getPictureFile() == null
									|| me.getPictureFile().length() == 0)
								shouldDownloadPicture = true;

							me.setProfile(response);

							// Retrieve the picture to local.
							if (shouldDownloadPicture) {
								new PictureDownloader("me", me.getProfile()
										.getPicture()).run();
							}
						}

						// PictureDownloader only starts an asynchronous request, so the queue
						// advances without waiting for the picture.
						runNextAction();
					}
				};

				// Requests a square picture of pictureSize pixels on each side, the same resource
				// value PictureDownloader scales to.
				PictureAttributes pictureAttributes = Attributes
						.createPictureAttributes();
				pictureAttributes.setType(PictureAttributes.PictureType.SQUARE);
				pictureAttributes.setHeight(pictureSize);
				pictureAttributes.setWidth(pictureSize);

				Profile.Properties properties = new Profile.Properties.Builder()
						.add("id").add("name").add("gender")
						.add("picture", pictureAttributes).build();

				mSimpleFacebook.getProfile(properties, onProfileListener);
			}
		});

	}

	/**
	 * Get my friends information.
	 */
	@Override
	public void getFriendsInformation() {
		logger("run", "");
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				// Get friends' installed flag, id, name, gender and picture.
				OnFriendsListener onFriendsListener = new OnFriendsListener() {
					// Save the list so that we can know which user is
					// removed.
					private final ArrayList<String> keepList = new ArrayList<String>();

					@Override
					public void onComplete(List<Profile> response) {
						logger("", "Number of friends = " + response.size());

						// Friends without the game installed are neither added nor kept, so any
						// stored entry for them is removed by the retainAll below.
						for (Profile profile : response) {
							// User need to be installed the game.
							if (profile.getInstalled()) {
								String userid = profile.getId();
								keepList.add(userid);

								// New user.
								if (!users.containsKey(userid)) {
									FacebookUser fbuser = new FacebookUser(
											profile);
									users.put(userid, fbuser);

									// Retrieve the picture to local.
									new PictureDownloader(userid, fbuser
											.getProfile().getPicture()).run();
								}
								// Check whether the profile is changed.
								else {
									FacebookUser fbuser = users.get(userid);
									// Same picture check as for "me": a changed URL or a missing
									// local file triggers a download, and it is decided before
									// setProfile overwrites the old profile.
									boolean shouldDownloadPicture = false;
									if (!profile.getPicture().equals(
											fbuser.getProfile().getPicture()))
										shouldDownloadPicture = true;
									else if (fbuser.getPictureFile() == null
											|| fbuser.getPictureFile().length() == 0)
										shouldDownloadPicture = true;

									fbuser.setProfile(profile);

									if (shouldDownloadPicture) {
										new PictureDownloader(userid, fbuser
												.getProfile().getPicture())
												.run();
									}
								}
							}
						}

						// The end of the path.
						if (hasNext()) {
							// keepList is a field of this listener, so it survives repeated
							// onComplete calls; pruning and runNextAction in the else branch run
							// only when hasNext is false.
							getNext();
						} else {
							// Adding "me" keeps the player's own entry, which is keyed "me" and
							// not by id. Example: stored keys me, 11 and 22 with only 11 reported
							// as installed leave me and 11.
							keepList.add("me");
							users.keySet().retainAll(keepList);
							runNextAction();
						}

					}
				};

				PictureAttributes pictureAttributes = Attributes
						.createPictureAttributes();
				pictureAttributes.setType(PictureAttributes.PictureType.SQUARE);
				pictureAttributes.setHeight(pictureSize);
				pictureAttributes.setWidth(pictureSize);

				// installed is requested because the filter in onComplete reads getInstalled.
				Profile.Properties properties = new Profile.Properties.Builder()
						.add("installed").add("id").add("name").add("gender")
						.add("picture", pictureAttributes).build();

				mSimpleFacebook.getFriends(properties, onFriendsListener);
			}
		});

	}

	@Override
	public void getRequestData(final String inRequestId) {

		logger("run", inRequestId);
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				OnAppRequestsListener onAppRequestsListener = new OnAppRequestsListener() {
					@Override
					public void onComplete(List<AppRequest> response) {
						// TODO: Need to implement
					}
				};

				mSimpleFacebook.getAppRequests(onAppRequestsListener);
			}
		});
	}

	/**
	 * The request is deleted.
	 */
	@Override
	public void deleteRequest(final String inRequestId) {

		// Deletes the app request with the given id; the outcome is only logged, with no toast.
		logger("run", inRequestId);
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				OnDeleteListener onDeleteListener = new OnDeleteListener() {
					@Override
					public void onComplete(Void response) {
						logger("", "Deleted successfully");
					}

					@Override
					public void onException(Throwable throwable) {
						logger("", throwable.toString());
					}

					@Override
					public void onFail(String reason) {
						logger("", reason.toString());
					}
				};

				mSimpleFacebook.deleteRequest(inRequestId, onDeleteListener);
			}
		});
	}

	/**
	 * Open the invites dialog and invite friends to the game.
	 * @param message 
	 * @param data 
	 */
	@Override
	public void inviteFriends(final String message, final String data) {
		// Show Dialog
		logger("run", "message: " + message + " data: " + data);
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				OnInviteListener onInviteListener = new OnInviteListener() {

					@Override
					public void onComplete(List<String> invitedFriends,
							String requestId) {
						logger("",
								"Invitation was sent to "
										+ invitedFriends.size()
										+ " users with request id " + requestId);
						
						// A request id of "0" is treated as a failed invitation.
						if ( requestId.equals("0") ) 
						{
							showToast("Fail to invite for wrong request id. Please try again!");
						}else 
						{
							showToast("Invitation was sent to "
								+ invitedFriends.size() + " users.");
						}
						
					}

					@Override
					public void onCancel() {
						logger("", "Canceled the dialog.");
						showToast("Canceled the dialog.");
					}

					@Override
					public void onException(Throwable throwable) {
						logger("", throwable.toString());
						showToast("Fail to invite. Please try again!");
					}

					@Override
					public void onFail(String reason) {
						logger("", reason.toString());
						showToast("Fail to invite. " + reason.toString());
					}
				};

				mSimpleFacebook.invite(message, onInviteListener, data);
			}
		});

	}

	/** Fetches the incoming app requests and deletes them. */
	@Override
	public void checkIncomingNotification() {

		logger("run", "");
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				OnAppRequestsListener onAppRequestsListener = new OnAppRequestsListener() {
					@Override
					public void onComplete(List<AppRequest> response) {
						// response: Returned request
						logger("", "response: " + response);
						// Each request gets its own deleteRequest call, which posts a separate
						// task to the UI thread; an empty response deletes nothing.
						for (AppRequest request : response) {
							deleteRequest(request.getRequestId());
						}

					}

					@Override
					public void onException(Throwable throwable) {
						logger("", throwable.toString());
					}

					@Override
					public void onFail(String reason) {
						logger("", reason.toString());
					}
				};
				mSimpleFacebook.getAppRequests(onAppRequestsListener);
			}
		});

	}

	@Override
	public FacebookUser getUser(String userid) {
		return users.get(userid);
	}

	@Override
	public ArrayList<FacebookUser> getUserList(boolean sorted) {

		// Without a "me" entry the result is empty and a profile fetch is started, so callers see
		// users on a later call after it completes. Otherwise the list holds every entry, "me"
		// included.
		if (!users.containsKey("me")) {
			getMeInformation();
			return new ArrayList<FacebookUser>();
		} else {
			ArrayList<FacebookUser> userList = new ArrayList<FacebookUser>();

			// Add the user to the list.
			for (String userKey : users.keySet()) {
				FacebookUser user = users.get(userKey);

				userList.add(user);
			}

			// Sort the user list.
			if (sorted == true) {
				Collections.sort(userList, new Comparator<FacebookUser>() {
					public int compare(final FacebookUser lhs,
							final FacebookUser rhs) {
						// Sorts by score from high to low: for lhs 50 and rhs 80, signum(80 - 50)
						// is 1, so lhs goes after rhs. Equal scores give 0 and keep their order,
						// since Collections.sort is stable.
						return Long.signum(rhs.getScore() - lhs.getScore());
					}
				});
			}
			return userList;
		}
	}

	@Override
	public void getScore() {

		logger("run", "");
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				OnScoresListener onScoresListener = new OnScoresListener() {
					@Override
					public void onComplete(List<Score> response) {
						logger("", "Number of scores = " + response.size());
						FacebookUser me = users.get("me");

						if (me != null) {
							String meid = me.getProfile().getId();
							// Get the scores for the friends.
							for (Score score : response) {
								String userid = score.getUser().getId();
								// Only scores for users already in the map are applied, and the
								// player's own id is skipped, so the "me" entry's score is not set
								// here.
								if (users.containsKey(userid) && !userid.equals(meid)) {
									FacebookUser fbuser = users.get(userid);
									fbuser.setScore(score.getScore());
								}
							}
						}

						// End of the path, then run the next action.
						if (hasNext()) {
							// Same shape as the friends listener: runNextAction runs only once
							// hasNext is false.
							getNext();
						} else {
							runNextAction();
						}
					}
				};

				mSimpleFacebook.getScores(onScoresListener);
			}
		});

	}

	/**
	 * Publish the score.
	 * @param score
	 */
	@Override
	public void postScore(final int score) {
		logger("run", "Score: " + score);
		mActivity.runOnUiThread(new Runnable() {

			public void run() {
				OnPublishListener onPublishListener = new OnPublishListener() {

					@Override
					public void onComplete(String postId) {
						logger("", "Published successfully.");

					}

					@Override
					public void onException(Throwable throwable) {
						logger("", throwable.toString());
					}

					@Override
					public void onFail(String reason) {
						logger("", reason.toString());
					}
				};

				// The score goes out as a Score entity; the result is only logged.
				Score scoreBuild = new Score.Builder().setScore(score).build();
				mSimpleFacebook.publish(scoreBuild, onPublishListener);
			}
		});
	}

	/**
	 * Publish a feed to facebook, optionally through the dialog.
	 */
	@Override
	public void publishFeed(final Feed feed, final boolean withDialog) {

		logger("run", "Feed: " + feed + " withDialog: " + withDialog);
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				OnPublishListener onPublishListener = new OnPublishListener() {
					@Override
					public void onComplete(String postId) {
						logger("", "Published successfully. The new post id = " + postId);
						// A post id of "0" is reported to the player as a failure even though
						// onComplete was called.
						if ( postId.equals("0") ) 
						{
							showToast("Fail to publish for wrong post id. Please try again!");
						}else 
						{
							showToast("Published successfully.");
						}
						
					}

					@Override
					public void onException(Throwable throwable) {
						logger("", throwable.toString());
						showToast("Fail to publish. Please try again!");
					}

					@Override
					public void onFail(String reason) {
						logger("", reason.toString());
						showToast("Fail to publish. " + reason.toString());
					}
				};

				mSimpleFacebook.publish(feed, withDialog, onPublishListener);
			}
		});
	}

	/**
	 * Publish story with photo.
	 * @param data 
	 * @param photoData 
	 */
	@Override
	public void publishStoryWithPhoto(Map<String, Object> data, byte[] photoData) {
		logger("run", "data: " + data + " Still have lots to do.");
		
	}

	/**
	 * Builds the photo to publish; it is not sent to facebook.
	 * 
	 * @param photoName
	 * @param photoData
	 * @param withDialog
	 */
	@Override
	public void publishPhoto(final String photoName, final byte[] photoData,
			final boolean withDialog) {
		logger("run", "photoName: " + photoName);
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				OnPublishListener onPublishListener = new OnPublishListener() {
					@Override
					public void onComplete(String postId) {
						logger("", "Published successfully.");
						showToast("Published successfully.");
					}

					@Override
					public void onException(Throwable throwable) {
						logger("", throwable.toString());
						showToast("Fail to publish. Please try again!");
					}

					@Override
					public void onFail(String reason) {
						logger("", reason.toString());
						showToast("Fail to publish. " + reason.toString());
					}
				};

				Photo photo = new Photo.Builder().setImage(photoData)
						.setName(photoName).build();
			}
		});

	}

	@Override
	public void publishStory(final Story story) {

		logger("run", "Story: " + story);
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				OnPublishListener onPublishListener = new OnPublishListener() {
					@Override
					public void onComplete(String postId) {
						logger("", "Published successfully. The new post id = " + postId);
						// Same "0" post id check as in publishFeed.
						if ( postId.equals("0") ) 
						{
							showToast("Fail to publish for wrong post id. Please try again!");
						}else 
						{
							showToast("Published successfully.");
						}
					}

					@Override
					public void onException(Throwable throwable) {
						logger("", throwable.toString());
						showToast("Fail to publish. Please try again!");
					}

					@Override
					public void onFail(String reason) {
						logger("", reason.toString());
						showToast("Fail to publish. " + reason.toString());
					}
				};

				mSimpleFacebook.publish(story, onPublishListener);
			}
		});
	}

	@Override
	public String getAccessToken() {
		// The token comes from the session currently held by the library.
		return mSimpleFacebook.getSession().getAccessToken();
	}

	/**
	 * This task is used to download the picture of the user.
	 * 
	 */
	private class PictureDownloader implements Runnable {
		/**
		 * Address of the picture to fetch, taken from the profile when the downloader is created.
		 */
		private String url;
		/**
		 * Map key of the user to update, "me" or a friend id; it is looked up again when the
		 * download finishes.
		 */
		private String userKey;

		public PictureDownloader(String userKey, String url) {
			this.userKey = userKey;
			this.url = url;
		}

		/**
		 * Starts the request and returns at once; the handler below runs when the response
		 * arrives.
		 */
		public void run() {

			client.get(url, new BinaryHttpResponseHandler() {
				@Override
				public void onFailure(int code, Header[] headers,
						byte[] binaryData, Throwable error) {
					// Failures are logged and passed to the default handler; the user's picture
					// file is left as it was, so a user without one is downloaded again on the
					// next profile result.
					logger("", "PictureDownloader failed, code: " + code + ". "
							+ error.toString());
					super.onFailure(code, headers, binaryData, error);
				}

				@Override
				public void onSuccess(byte[] fileData) {
					Bitmap bitmap = BitmapFactory.decodeByteArray(fileData, 0,
							fileData.length);

					// Scale the bitmap.
					int wh = Integer.valueOf(mActivity
							.getString(R.string.fb_picture_size));
					// The stream starts with room for wh*wh*2 bytes, for example 20000 for a size
					// of 100, and grows if the JPEG is larger.
					int size = wh * wh * 2;
					// Scaled to the configured square size whatever size the server returned.
					bitmap = Bitmap.createScaledBitmap(bitmap, wh, wh, true);

					byte[] buffer;
					// The loop body runs once: it either breaks with the bytes or returns.
					while (true) {
						ByteArrayOutputStream outStream = new ByteArrayOutputStream(
								size);
						// JPEG at quality 85 on a scale of 0 to 100.
						if (bitmap.compress(Bitmap.CompressFormat.JPEG, 85,
								outStream)) {
							buffer = outStream.toByteArray();
							break;
						}
						// A larger buffer cannot make a failed compression succeed, so the
						// picture is skipped.
						logger("", "PictureDownloader failed to compress " + url);
						return;
					}

					try {
						// The user is looked up by key only now; if it left the map in the
						// meantime, the null access throws and is caught below, so nothing is
						// written.
						FacebookUser user = users.get(userKey);
						// The file name uses the profile id, so the "me" picture is stored under
						// the player's real id plus .jpg in the app's private files, replacing any
						// earlier file of that name.
						OutputStream pictureFile = mActivity.openFileOutput(
								user.getProfile().getId() + ".jpg",
								Context.MODE_PRIVATE);
						try {
							pictureFile.write(buffer);
						} finally {
							pictureFile.close();
						}

						// Update FacebookUser.
						user.setPictureFile(user.getProfile().getId() + ".jpg");
						logger("", "downloaded " + user.getPictureFile()
								+ ", from " + url);
					} catch (Exception e) {
						logger("", e.toString());
					}
				}
			});
		}
	}
}
