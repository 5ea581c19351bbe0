/*
 * Runs the manager's polling loop, steered by volatile flags that are kept on
 * ObdConnectionManager. Each pass checks running and then takes the first matching branch. A
 * reconnect runs connectDevice for currentDevice. A restart runs connectDevice for every entry of
 * deviceList, with a progress report before each one. A DPF request sets the scanner up in DPF
 * mode and replays pendingList. The reconnect and restart branches end with disconnect, which
 * clears running, so the loop returns at its next check unless running is set again. Results go
 * out as action objects handed to H_2.q with a scope from H_2.c.
 */
package app.ble.connect;

import kotlinx.coroutines.CoroutineScope;
import J4.H_2;
import app.obd.DiagnosticMode;
import app.collections.Pair;
import app.collections.Unit;
import kotlin.coroutines.Continuation;
import s4.SuspendLambda;
import serviceMode.model.DBDriverEngine;
import serviceMode.model.DBModule;
import app.diagnostic.callback.Function2;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Background worker loop.
 *
 * While [running] is true it handles, in this order, a reconnect request for the
 * current device, a restart over the whole device list and a pending DPF request.
 */
public final class ConnectionLoop extends SuspendLambda implements Function2 {

    /**
     * Every callback action the loop creates shares this manager, and all the state the loop reads
     * and writes lives on it.
     */
    public final ObdConnectionManager manager;

    public ConnectionLoop(ObdConnectionManager manager, Continuation continuation) {
        super(2, continuation);
        this.manager = manager;
    }

    /**
     * Handles at most one branch per pass. With no flag set, the loop waits 10 ms before it looks again.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        m4.a_2.d(obj);
        mainLoop:
        while (true) {
            ObdConnectionManager member = this.manager;
            if (!member.running) {
                return Unit.INSTANCE;
            }

            List<String> commandList;
            // Reconnect is tested first, then restartAll, then pendingDpfRequest. With several
            // flags set, only reconnect runs in this pass and the others stay set.
            if (member.reconnectRequested) {
                DBModule device = member.currentDevice;
                if (device != null) {
                    // When currentDevice is null the queue is skipped, but disconnect and the flag
                    // reset below still happen.
                    ObdConnectionManager.connectDevice(member, device, member.forceReset);
                }

                // disconnect clears running, cancels the job and closes linkSession, so after this
                // branch the loop exits at its next check unless running is set again.
                member.disconnect();
                member.reconnectRequested = false;
            } else {
                if (!member.restartAll) {
                    if (!member.pendingDpfRequest) {
                        // With no flag set, the thread blocks for 10,000,000 ns (10 ms) and then
                        // polls again; parkNanos may also return early.
                        java.util.concurrent.locks.LockSupport.parkNanos(10_000_000L);
                        continue;
                    }

                    Collection<String> pending = (Collection<String>) member.pendingList;
                    app.obd.SessionBase scanner = member.scanner;
                    // If pendingList already has entries, the setup is skipped and only the replay
                    // at the end of this branch runs.
                    if (pending != null && !pending.isEmpty()) {

                    } else {
                        DiagnosticMode mode = DiagnosticMode.DPF;
                        scanner.mode = mode;
                        DBModule current = member.currentDevice;
                        if (current != null) {
                            scanner.configure(current, member.deviceFilter);
                        }

                        DBDriverEngine device = member.linkRequest;
                        // Without linkRequest no queue is built, and the replay below uses
                        // whatever pendingList already holds.
                        if (device != null) {
                            scanner.begin(device);
                            // pendingList is stored here so that the replay after this block sends
                            // the scanner's output list.
                            member.pendingList = scanner.getOutput();
                            commandList = scanner.buildInitCommands(null);
                            member.addressList = commandList;
                            int size = commandList != null ? commandList.size() : 0;
                            int i = 0;

                            while (i < size) {
                                // addressList and size are re-read on each step because the reply
                                // handling below may replace them.
                                commandList = member.addressList;
                                if (commandList == null) {

                                } else {

                                        String commands = commandList.get(i++);
                                        if (commands != null) {
                                            scanner.sendCommand(commands);
                                            // Each command goes to the scanner and also through
                                            // decryptAddress, which sends it on linkSession. With
                                            // no session the reply is null and the entry gets no
                                            // further handling.
                                            String processedCommand = member.decryptAddress(commands);
                                            if (processedCommand != null) {
                                                Pair handleCommand = scanner.handleCommand(processedCommand);
                                                if ((handleCommand != null ? (ConnectionResultCode) handleCommand.first : null) == ConnectionResultCode.ERROR_NO_V_LINKER) {
                                                    CoroutineScope scope = H_2.c();
                                                    Function2 block = new NoVLinkerCallbackAction(member, null);
                                                    H_2.q(scope, null, block, 3);
                                                    // This abandons the queue and the replay below. The
                                                    // next pass enters the DPF branch again while
                                                    // pendingDpfRequest stays set.
                                                    continue mainLoop;
                                                }

                                                // A non-empty list in the reply replaces the queue.
                                                // For example, with 3 entries and i already at 2, a
                                                // 4-entry reply lets the loop go on at index 2 of
                                                // the new list. If the code is CHANGE_QUEUE, i goes
                                                // back to 0 instead.
                                                Collection collection = (Collection) (handleCommand != null ? (List) handleCommand.second : null);
                                                if (collection != null && !collection.isEmpty()) {
                                                    List<String> payload = (List<String>) (handleCommand != null ? handleCommand.second : null);
                                                    List newList = payload;

                                                    member.addressList = newList;
                                                    size = newList != null ? newList.size() : 0;
                                                    if ((handleCommand != null ? (ConnectionResultCode) handleCommand.first : null) == ConnectionResultCode.CHANGE_QUEUE) {
                                                        i = 0;
                                                    }
                                                }

                                                // This is checked after every reply, so each reply
                                                // received while connected schedules one action:
                                                // ErrorCallbackAction if hasError is set, otherwise
                                                // SuccessCallbackAction.
                                                if (scanner.connected) {
                                                    CoroutineScope aScope;
                                                    Function2 aBlock;
                                                    if (scanner.hasError) {
                                                        aScope = H_2.c();
                                                        aBlock = new ErrorCallbackAction(member, null);
                                                    } else {
                                                        aScope = H_2.c();
                                                        aBlock = new SuccessCallbackAction(member, null);
                                                    }

                                                    H_2.q(aScope, null, aBlock, 3);
                                                }

                                            }
                                        }
                                    }
                            }

                        }
                    }

                    // Each entry goes to the scanner and, through decryptAddress, to linkSession.
                    // A non-null reply is passed to processInput.
                    List<String> outputList = member.pendingList;
                    if (outputList != null) {
                        Iterator<String> iterator = outputList.iterator();

                        while (iterator.hasNext()) {
                            String element = iterator.next();
                            scanner.sendCommand(element);
                            String processedCommand = member.decryptAddress(element);
                            if (processedCommand != null) {
                                scanner.processInput(processedCommand);
                            }

                            // One SuccessListCallbackAction is scheduled per entry, even when the
                            // reply was null.
                            CoroutineScope scope = H_2.c();
                            Function2 block = new SuccessListCallbackAction(member, null);
                            H_2.q(scope, null, block, 3);
                        }
                    }
                    continue;
                }

                // The restart branch handles every device in list order, and each device's
                // progress report is scheduled before its queue runs.
                List<DBModule> deviceList = member.deviceList;
                int position = 0;
                if (deviceList != null) {

                        for (Object item : deviceList) {
                            int index = position++;
                            // position++ wraps to a negative value after Integer.MAX_VALUE items;
                            // throwIndexOverflow reports this instead of passing a negative index
                            // on.
                            if (index < 0) {
                                kotlin.collections.CollectionsKt.throwIndexOverflow();
                                throw null;
                            }

                            DBModule deviceItem = (DBModule) item;
                            CoroutineScope scope = H_2.c();
                            // index is 0-based here, and ProgressNotifyAction adds 1 when it
                            // reports.
                            Function2 block = new ProgressNotifyAction(member, deviceItem, index, null);
                            H_2.q(scope, null, block, 3);
                            ObdConnectionManager.connectDevice(member, deviceItem, member.forceReset);
                        }
                }

                member.disconnect();
                member.restartAll = false;
            }
        }
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ConnectionLoop(this.manager, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object p_1 = p1;
        Object p_2 = p2;
        // invoke builds a new loop through create and runs its body directly on the calling
        // thread, so invoke returns only when the loop itself returns.
        ConnectionLoop action = (ConnectionLoop) this.create((CoroutineScope) p_1, (Continuation) p_2);
        Object result = Unit.INSTANCE;
        action.invokeSuspend(result);
        return Unit.INSTANCE;
    }
}
