package cardata;

import belvafen.sdprog.serviceMode.manager.AppDatabase;

/**
 * The service database's DAO handle. Its readers (CarDataRepository and the service-mode jobs)
 * write their SQL inline against the database it holds.
 */
public final class CarDao {
    public final int kind;
    public final AppDatabase database;

    public CarDao(int kind, AppDatabase database) {
        this.kind = kind;
        this.database = database;
    }
}
