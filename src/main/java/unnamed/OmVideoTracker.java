/*
 * Reports a video ad's playback to a measurement session held in OmAdBase fields. initOmSession
 * builds the session and its event objects and attaches the view. configureSkip stores skip
 * settings that logState then sends as a video event. The playback methods forward start,
 * quartiles, skip, completion, volume and player-state changes. Each forwarding method checks its
 * events object for null. Most of them catch exceptions and pass the message to reportError.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

public class OmVideoTracker extends OmAdBase {

    /**
     * Defaults used by logState when configureSkip has not been called: not skippable, no autoplay
     * and no position.
     */
    public boolean skippable = false;
    public boolean autoPlay = false;
    public float skipOffset = 0;
    public VideoPosition position = null;

    public OmVideoTracker(Context context) {
        super(context);
        tag = "OMVideo_native";
    }

    public void logState() {
        AppLog.log("OMVideo isSkip : " + skippable);
        AppLog.log("OMVideo isAutoPlay : " + autoPlay);
        AppLog.log("OMVideo skipOffset : " + skipOffset);
        // A null position matches none of these branches and logs nothing.
        if (position == VideoPosition.MIDROLL) {
            AppLog.log("OMVideo position : MIDROLL");
        } else if (position == VideoPosition.POSTROLL) {
            AppLog.log("OMVideo position : POSTROLL");
        } else if (position == VideoPosition.PREROLL) {
            AppLog.log("OMVideo position : PREROLL");
        } else if (position == VideoPosition.STANDALONE) {
            AppLog.log("OMVideo position : STANDALONE");
        }
        try {
            OmVideoEvent omVideoEvent;
            if (skippable) {
                // The skip offset is sent only for skippable ads; the non-skippable event carries
                // autoplay and position alone.
                omVideoEvent = OmVideoEvent.createSkippable(skipOffset, autoPlay, position);
            } else {
                omVideoEvent = OmVideoEvent.createNonSkippable(autoPlay, position);
            }
            // adEvents is used without a null check here; any exception is caught below and
            // printed only when AppLog.debug is set.
            adEvents.sendVideoEvent(omVideoEvent);
        } catch (Exception e) {
            if (AppLog.debug) {
                e.printStackTrace();
            }
        }
    }

    public void midpoint() {
        AppLog.log("OMVideo midpoint");
        if (omVideoEvents != null) {
            try {
                omVideoEvents.midpoint();

            } catch (Exception e) {
                // Errors are reported with the GENERIC code and the exception message, which can
                // be null.
                reportError(r01.GENERIC, e.getMessage());
                if (AppLog.debug) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void onPlayerStateChange(kg3 playerState) {
        AppLog.log("OMVideo playerStateChange");
        if (playerState == kg3.COLLAPSED) {
            AppLog.log("OMVideo PlayerState : COLLAPSED");
        } else if (playerState == kg3.EXPANDED) {
            AppLog.log("OMVideo PlayerState : EXPANDED");
        } else if (playerState == kg3.FULLSCREEN) {
            AppLog.log("OMVideo PlayerState : FULLSCREEN");
        } else if (playerState == kg3.MINIMIZED) {
            AppLog.log("OMVideo PlayerState : MINIMIZED");
        } else if (playerState == kg3.NORMAL) {
            AppLog.log("OMVideo PlayerState : NORMAL");
        }
        // Unlike the other forwarding methods, this call has no try block, so an exception from
        // the events object propagates to the caller.
        if (omVideoEvents != null) {
            omVideoEvents.playerStateChange(playerState);
        }
    }

    /**
     * Only stores the values; they take effect when logState is called afterwards.
     */
    public void configureSkip(boolean skippable, float skipOffset, VideoPosition position, boolean autoPlay) {
        this.skippable = skippable;
        this.skipOffset = skipOffset;
        this.position = position;
        this.autoPlay = autoPlay;
    }

    public void skipped() {
        AppLog.log("OMVideo skipped");
        if (omVideoEvents != null) {
            try {
                omVideoEvents.skipped();
            } catch (Exception e) {
                if (AppLog.debug) {
                    e.printStackTrace();
                }
                reportError(r01.GENERIC, e.getMessage());
            }
        }
    }

    public void start(float mediaPlayerVolume, float duration) {
        AppLog.log("OMVideo start");
        AppLog.log("OMVideo volume : " + mediaPlayerVolume);
        AppLog.log("OMVideo duration : " + duration);
        if (omVideoEvents != null) {
            try {
                // A non-positive duration is sent as -1, so 0 becomes -1 while 30.5 passes
                // unchanged; the volume goes through resolveVolume.
                omVideoEvents.start(duration > 0 ? duration : -1, resolveVolume(mediaPlayerVolume));
            } catch (Exception e) {
                if (AppLog.debug) {
                    e.printStackTrace();
                }
                reportError(r01.GENERIC, e.getMessage());
            }
        }
    }

    public void thirdQuartile() {
        AppLog.log("OMVideo thirdQuartile");
        if (omVideoEvents != null) {
            try {
                omVideoEvents.thirdQuartile();

            } catch (Exception e) {
                if (AppLog.debug) {
                    e.printStackTrace();
                }
                reportError(r01.GENERIC, e.getMessage());
            }
        }
    }

    public void volumeChange(float volume) {
        AppLog.log("OMVideo volumeChange : " + volume);
        if (omVideoEvents != null) {
            try {
                omVideoEvents.volumeChange(resolveVolume(volume));
            } catch (Exception e) {
                if (AppLog.debug) {
                    e.printStackTrace();
                }
                reportError(r01.GENERIC, e.getMessage());
            }
        }
    }

    @Override
    public void initOmSession(View view) {
        AppLog.log(tag + "  createMoatObject");
        // The session is created first, and adEvents and omVideoEvents are then created from
        // whatever createAdSession returned, which may be null.
        adSession = createAdSession(view);
        adEvents = OmAdEvents.create(adSession);
        omVideoEvents = OmVideoEvents.create(adSession);
        if (adEvents == null) {
            AppLog.log(tag + "  createOmObject adEvents fail");
        } else {
            AppLog.log(tag + "  createOmObject adEvents success");
        }
        if (adSession == null) {
            AppLog.log(tag + "  createOmObject adSession fail");
        } else {
            AppLog.log(tag + "  createOmObject adSession success");
        }
        attachView(view);
    }

    @Override
    public rb createAdSession(View view) {
        rb adSession = null;
        AppLog.log(tag + " getAdSession");
        String partnerName = this.partnerName;
        // Returns null when isOmEnabled is false or when building throws.
        if (isOmEnabled()) {
            try {
                // The context combines the partner name with the inherited sdkVersion and adId
                // fields and two empty strings.
                zb adSessionContext = zb.b(tc3.a("ExamplePartner", partnerName), sdkVersion, adId, "", "");
                vb adSessionConfiguration = vb.a(nj0.VIDEO, ls1.BEGIN_TO_RENDER, la3.NATIVE, la3.NATIVE, false);
                // If either factory returns null, the session stays null and no exception is
                // thrown.
                if (adSessionContext != null && adSessionConfiguration != null) {
                    adSession = rb.b(adSessionConfiguration, adSessionContext);
                }
                AppLog.log(tag + "  adSessionContext: " + adSessionContext);
                AppLog.log(tag + "  adSessionConfiguration: " + adSessionConfiguration);
                AppLog.log(tag + "  session : " + adSession);
            } catch (Exception e) {
                if (AppLog.debug) {
                    e.printStackTrace();
                }
            }
        }
        return adSession;
    }

    public void complete() {
        AppLog.log("OMVideo complete");
        if (omVideoEvents != null) {
            try {
                omVideoEvents.complete();
            } catch (Exception e) {
                if (AppLog.debug) {
                    e.printStackTrace();
                }
                reportError(r01.GENERIC, e.getMessage());
            }
        }
    }

    public void firstQuartile() {
        AppLog.log("OMVideo firstQuartile");
        if (omVideoEvents != null) {
            try {
                omVideoEvents.firstQuartile();
            } catch (Exception e) {
                reportError(r01.GENERIC, e.getMessage());
                if (AppLog.debug) {
                    e.printStackTrace();
                }
            }
        }
    }

    public float getDeviceVolume(Context context) {
        if (context != null) {
            try {
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // Ratio of the music stream's current volume to its maximum, so 5 of 15 gives
                // about 0.333.
                return (float) currentVolume * 1.0f / (float) maxVolume;
            } catch (UnsupportedOperationException ignored) {
            }
        }
        // Fallback when there is no context or the audio service rejects the query.
        return 0.5f;
    }

    public final float resolveVolume(float mVolume) {
        AppLog.log("OMVideo getVolume");
        try {
            AppLog.log("OMVideo mVolume : " + mVolume);
            // -1 marks an unknown player volume and is replaced by the device's music-stream
            // level; any other value, including 0, passes through.
            if (mVolume == -1) {
                mVolume = getDeviceVolume(appContext);
            }
        } catch (Exception e) {
            if (AppLog.debug) {
                e.printStackTrace();
            }
        }
        AppLog.log("OMVideo mVolume : " + mVolume);
        return mVolume;
    }

    public void sendImpression(kg3 playerState, float mediaPlayerVolume) {
        AppLog.log("OMVideo impression");
        if (adEvents != null) {
            try {
                // Player state and volume are reported before the impression, but each has its own
                // null check on omVideoEvents, so the impression is sent even when those two are
                // skipped.
                onPlayerStateChange(playerState);
                volumeChange(mediaPlayerVolume);
                adEvents.impressionOccurred();
            } catch (Exception e) {
                if (AppLog.debug) {
                    e.printStackTrace();
                }
                reportError(r01.GENERIC, e.getMessage());
            }
        }
    }
}
