/*
 * Receives geofencing events as queued work and turns each one into a call on a geofence
 * interactor. An event with an error leads to the error callback. Any other event leads to a
 * transition carrying an inside flag, the first triggering fence's request id and the mapped
 * triggering location. The interactor and mapper are injected in the constructor only if the user
 * component holder is ready; when they are not, events are still logged but otherwise dropped.
 */
package net.evvotec.sip.service;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.List;

import net.evvotec.sip.CallScapeApp;
import net.evvotec.sip.business.interactor.geofence.GeofenceInteractor;
import net.evvotec.sip.core.entities.geofence.GeofenceTransition;
import net.evvotec.sip.core.entities.geofence.mapper.GeofenceMapper;
import net.evvotec.sip.di.application.AppComponentImpl;
import net.evvotec.sip.di.application.user.UserComponentHolder;
import net.evvotec.sip.di.application.user.geofence.GeofenceModule;
import net.evvotec.sip.helpers.location.LocationMapper;
import net.evvotec.sipdata.utils.log.LogCategory;
import net.evvotec.sipdata.utils.log.LogTag;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

public class GeofenceTransitionsIntentService extends JobIntentService {

    /**
     * Derived from the class's canonical name hash, so every enqueue for this service uses the
     * same job id, as JobIntentService requires for work of one service class.
     */
    private static final int JOB_ID = GeofenceTransitionsIntentService.class.getCanonicalName().hashCode();

    GeofenceInteractor geofenceListener;
    GeofenceMapper geofenceMapper;

    private final Logger logger = LoggerFactory.INSTANCE.getLogger(this,
            LogCategory.Service.INSTANCE, LogTag.Feature.Geofence.INSTANCE);

    public static void enqueue(Context context, Intent intent) {
        JobIntentService.enqueueWork(context, GeofenceTransitionsIntentService.class, JOB_ID, intent);
    }

    /**
     * Injection happens at construction, so a user session that becomes ready later never reaches
     * this instance.
     */
    public GeofenceTransitionsIntentService() {
        UserComponentHolder userComponent = ((AppComponentImpl) CallScapeApp.getAppComponent()).getUserComponentHolder();
        if (userComponent.isReady()) {
            userComponent.getUserComponent().geofenceComponent(new GeofenceModule()).inject(this);
        }
    }

    @Override
    protected void onHandleWork(Intent intent) {
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        logger.info("Geofence event: " + geofencingEvent, LogTag.Feature.Geofence.INSTANCE);
        if (geofenceListener != null) {
            if (geofencingEvent.hasError()) {
                geofenceListener.onGeofenceError();
            } else {
                int transition = geofencingEvent.getGeofenceTransition();
                List<Geofence> triggeringGeofences = geofencingEvent.getTriggeringGeofences();
                // Only the first triggering fence is reported; with a null or empty list the
                // request id passed on is null.
                Geofence geofence = triggeringGeofences
                        != null && geofencingEvent.getTriggeringGeofences().size() > 0 ?
                        geofencingEvent.getTriggeringGeofences().get(0) : null;
                // Entering or dwelling both count as being inside the fence.
                boolean inside = transition == Geofence.GEOFENCE_TRANSITION_ENTER
                        || transition == Geofence.GEOFENCE_TRANSITION_DWELL;
                // Any transition other than enter or dwell, such as exit, is reported with inside
                // set to false.
                geofenceListener.onGeofenceTransition(new GeofenceTransition(
                        inside,
                        geofence != null ? geofence.getRequestId() : null,
                        LocationMapper.toModel(geofencingEvent.getTriggeringLocation())));
            }
        }
    }
}
