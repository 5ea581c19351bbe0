package J4;

/**
 * Stand-in for the R8 name of kotlinx.coroutines.CompletableJob as made by SupervisorJob(): a
 * real job (JobImpl) whose children fail independently of each other.
 */
public class y0_2 extends kotlinx.coroutines.JobImpl {
    public y0_2(kotlinx.coroutines.Job parent) {
        super(parent);
    }

    @Override
    public boolean childCancelled(Throwable cause) {
        return false;
    }
}
