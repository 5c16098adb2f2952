package mvp;

/**
 * Base of the models: the service that sends the requests (S) and the data manager behind the
 * local cache (C).
 */
public class BaseModel<S, C> implements IPresenter {

    /**
     * Protected and not final, so subclasses may read or replace both.
     */
    protected S apiService;
    protected C dataManager;

    public BaseModel(S apiService, C dataManager) {
        this.apiService = apiService;
        this.dataManager = dataManager;
    }
}
