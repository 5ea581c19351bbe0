/*
 * Holds the connection state and callbacks that ConnectionLoop and the action classes read and
 * write. connectDevice sends one device's DTC command queue through both the scanner and
 * linkSession, feeds each reply back to the scanner and schedules result actions. disconnect tears
 * the link down and clears running. The flags are volatile so writes from other threads reach the
 * loop, while the lists and callbacks are plain fields.
 */
package app.ble.connect;

import kotlinx.coroutines.CoroutineScope;
import J4.H_2;
import J4.P_2;
import J4.i0_2;
import J4.y0_2;

import android.content.Context;

import app.ble.BaseConnection;
import app.obd.DiagnosticMode;
import app.obd.Protocol;
import app.collections.Pair;
import kotlin.coroutines.CoroutineContext;
import serviceMode.model.DBDriverEngine;
import serviceMode.model.DBModule;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ObdConnectionManager implements CoroutineScope {

   public final Context appContext;
   public final app.diag.FileLogger logManager;
   public final app.obd.SessionBase scanner;
   public final serviceMode.model.DBCar linkProcessor;

   /**
    * running keeps ConnectionLoop alive, the next three flags choose its branch, and forceReset is
    * copied into scanner.waitingForAck.
    */
   public volatile boolean running;
   public volatile boolean reconnectRequested;
   public volatile boolean restartAll;
   public volatile boolean forceReset;
   public volatile boolean pendingDpfRequest;

   public List<DBModule> deviceList;
   public Function1 stateHolder;
   public Function2 resultCallback, errorCallback, scanCallback;
   /**
    * addressList is the queue currently being worked through, and a reply may replace it mid-run.
    * pendingList is the DPF output list that the loop replays.
    */
   public List<String> pendingList, addressList;
   public serviceMode.model.DBDriverEngine linkRequest;
   public Protocol deviceFilter;
   public DBModule currentDevice;
   public BaseConnection linkSession;
   public Function3 progressListener;

   /**
    * If set, disconnect calls m(null) on it and then nulls the field.
    */
   public i0_2 job;

   public final CoroutineContext coroutineContext;

   /**
    * context and logManager must be non-null. scanner and carModel are not checked, although
    * connectDevice and the loop dereference scanner.
    */
   public ObdConnectionManager(Context context, app.diag.FileLogger logManager,
      app.obd.SessionBase scanner, serviceMode.model.DBCar carModel) {

      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logManager, "logManager");

      this.appContext = context;
      this.logManager = logManager;
      this.scanner = scanner;
      this.linkProcessor = carModel;

      Q4.d_2 dispatcher = P_2.c;
      y0_2 supervisorJob = H_2.d();
      this.coroutineContext = e5.d_2.N(dispatcher, supervisorJob);
   }

   /**
    * Runs the DTC command queue for one device. The queue may be replaced by the
    * scanner's response; CHANGE_QUEUE restarts it from the first entry.
    */
   public static final void connectDevice(ObdConnectionManager manager, DBModule device, boolean forceReset) {

      // forceReset is copied into waitingForAck before configure, so the value holds for the whole
      // queue.
      manager.scanner.waitingForAck = forceReset;

      app.obd.SessionBase scanner = manager.scanner;

      scanner.configure(device, manager.deviceFilter);
      scanner.mode = DiagnosticMode.DTC;

      // buildInitCommands(null) gives the starting queue. A null queue means size 0, so nothing is
      // sent.
      List<String> commands = scanner.buildInitCommands(null);
      manager.addressList = commands;
      int queueSize = commands != null ? commands.size() : 0;
      int i = 0;

      while (i < queueSize) {
         List<String> queue = manager.addressList;
         if (queue == null) {

         } else {

               // i is incremented before the reply is handled. For example, with a queue of 3,
               // reading entry 0 leaves i at 1. A 5-entry reply with SUCCESS then continues at
               // index 1 of the five, while CHANGE_QUEUE resets i to 0.
               String commandRaw = queue.get(i++);
               if (commandRaw != null) {
                  scanner.sendCommand(commandRaw);
                  // The reply comes from linkSession. With no session, or a failed send, the reply
                  // is null and the entry gets no handling.
                  String processedCommand = manager.decryptAddress(commandRaw);
                  if (processedCommand != null) {
                     Pair handleCommand = scanner.handleCommand(processedCommand);

                     // ERROR_NO_V_LINKER and ERROR_NO_SDA3 each end the queue at once after
                     // scheduling their own action. Control then returns to the caller, which in
                     // the restart loop moves on to the next device.
                     if ((handleCommand != null ? (ConnectionResultCode) handleCommand.first : null) == ConnectionResultCode.ERROR_NO_V_LINKER) {
                        CoroutineScope scope = H_2.c();
                        Function2 block = new NoVLinkerErrorCallbackAction(manager, null);
                        H_2.q(scope, null, block, 3);
                        return;
                     }


                     if ((handleCommand != null ? (ConnectionResultCode) handleCommand.first : null) == ConnectionResultCode.ERROR_NO_SDA3) {
                         CoroutineScope scope = H_2.c();
                         Function2 block = new VehicleSdaValidator(manager, null);
                        H_2.q(scope, null, block, 3);
                        return;
                     }

                     // A null or empty list in the reply keeps the current queue and position.
                     Collection collection = (Collection) (handleCommand != null ? (List) handleCommand.second : null);

                     if (collection != null && !collection.isEmpty()) {
                        List<String> newList = handleCommand != null ? (List<String>) handleCommand.second : null;
                        List<String> commandList = newList;


                        manager.addressList = commandList;
                        queueSize = commandList != null ? commandList.size() : 0;


                        if ((handleCommand != null ? (ConnectionResultCode) handleCommand.first : null) == ConnectionResultCode.CHANGE_QUEUE) {
                           i = 0;
                        }
                     }

                     if (scanner.connected) {

                        if (scanner.hasError) {
                           CoroutineScope scope = H_2.c();
                           Function2 block = new ErrorReporter(manager, null);
                           H_2.q(scope, null, block, 3);

                        } else {

                           // A new list is built so the reporter holds these results apart from
                           // the list object that getResults returned.
                           ArrayList<String> list = new ArrayList<>();
                           List<String> outputList = scanner.getResults();
                           if (outputList != null) {
                              list.addAll(outputList);
                           }

                           CoroutineScope scope = H_2.c();
                           Function2 block = new SuccessReporter(manager, list, device, null);
                           H_2.q(scope, null, block, 3);
                        }
                     }

                  }
               }
         }
      }
   }

   /**
    * DisconnectAction is built first, then running is cleared, the job and session are released,
    * and both fields are nulled. The null checks let a second call pass without error.
    */
   public final void disconnect() {
      CoroutineScope scope = H_2.c();
      Function2 block = new DisconnectAction(this, null);
      H_2.q(scope, null, block, 3);

      running = false;
      i0_2 job = this.job;
      if (job != null) {
         job.m(null);
      }
      this.job = null;

      BaseConnection session = this.linkSession;
      if (session != null) {
         session.close();
      }
      linkSession = null;
   }

   /**
    * Returns the session's reply to s. It returns null when there is no session or when sendCommand
    * throws; the exception is only printed.
    */
   public final String decryptAddress(String s) {
      String decrypted = null;
      try {
         BaseConnection session = this.linkSession;

         if (session != null) {
            decrypted = session.sendCommand(s);
         }

         return decrypted;
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Returns the context built once in the constructor, the same object on every call.
    */
   @Override
   public final CoroutineContext getCoroutineContext() {
      return coroutineContext;
   }
}
