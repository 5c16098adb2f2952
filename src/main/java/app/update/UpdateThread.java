/*
 * Background thread that runs one update check through an UpdateObserver. It downloads the
 * response, parses it into an UpdateInfo and dispatches by status to onUpdate, onCancel or
 * onError, all on this worker thread. Afterwards it dismisses the optional progress dialog by
 * posting to the main looper, because dialogs must be touched on the UI thread.
 */
package app.update;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;

import java.io.IOException;

public class UpdateThread extends Thread {
    private Context context = null;
    private UpdateObserver observer = null;
    private AlertDialog dialog = null;
    private String url = null;

    public UpdateThread(Context _context, UpdateObserver _observer, AlertDialog _dialog, String _url){
        context = _context;
        observer = _observer;
        dialog = _dialog;
        url = _url;
    }

    /**
     * Delegates to observer.abort() and logs any exception, so cancel itself never throws.
     */
    public void cancel(){
        try{
            if( observer != null ) observer.abort();
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void run() {
        super.run();

        try{
            // The downloaded text goes straight to parseResponse; an IOException from either call
            // maps to ERROR_IO, and anything else thrown maps to ERROR_UNKNOWN.
            String result = observer.download(context, url, observer.getFileName());
            UpdateInfo item = observer.parseResponse(result);
            switch(item.getStatus()){
                // No-update and update both go to onUpdate, which must tell them apart by status;
                // any other status, including STATE_FORCE_UPDATE and the negative errors, is
                // passed to onError as the code.
                case UpdateObserver.STATE_NO_UPDATE:
                case UpdateObserver.STATE_UPDATE:
                    observer.onUpdate(context, item);
                    break;
                case UpdateObserver.STATE_CANCEL:
                    observer.onCancel(context);
                    break;
                default:
                    observer.onError(context, item.getStatus());
                    break;
            }
        }catch(IOException ioex){
            observer.onError(context, UpdateObserver.ERROR_IO);
            ioex.printStackTrace();
        }catch(Exception ex){
            observer.onError(context, UpdateObserver.ERROR_UNKNOWN);
            ex.printStackTrace();
        }

        // Reached whether the check succeeded or failed, since both catch blocks fall through to
        // here.
        if( dialog != null ){
            Handler handler = new Handler(context.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try{
                        // Checked again on the UI thread because the dialog may have been closed
                        // between posting and running.
                        if( dialog != null && dialog.isShowing() ){
                            dialog.dismiss();
                            dialog = null;
                        }
                    }catch(Exception ex){
                        ex.printStackTrace();
                    }
                }
            });
        }
    }
}
