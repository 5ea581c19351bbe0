/*
 * Declares the shared state and call order of a diagnostic session. configure or begin set it up,
 * buildInitCommands or getOutput produce commands, sendCommand records each one, and handleCommand
 * or processInput parse replies. Subclasses read and write the public fields directly.
 */
package app.obd;

import kotlin.jvm.internal.Intrinsics;
import serviceMode.model.DBDriverEngine;
import serviceMode.model.DBModule;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class SessionBase {

    /**
     * True only while the command just sent equals lastCommand, as sendCommand in
     * ObdSessionHandler sets it.
     */
    public boolean connected;
    public boolean hasError;
    public boolean waitingForAck;
    public List results;
    public DiagnosticMode mode = DiagnosticMode.DTC;
    public Protocol protocol = Protocol.CAN;

    public String command = "";
    public String lastCommand = "";
    public final ArrayList responses = new ArrayList();

    // Bosnian and Serbian share the Croatian translations
    public static String languageCode() {
        // Any other language is returned as reported, or 'en' when it is null.
        return kotlin.collections.CollectionsKt.listOf(new String[]{"bs", "sr"}).contains(Locale.getDefault().getLanguage())
            ? "hr"
            : (Locale.getDefault().getLanguage() != null ? Locale.getDefault().getLanguage() : "en");
    }

    public static String getLanguageCode() {
        return languageCode();
    }

    public final void setProtocol(Protocol protocol) {
        Intrinsics.checkNotNullParameter(protocol, "<set-?>");
        this.protocol = protocol;
    }

    public final void setCommand(String command) {
        Intrinsics.checkNotNullParameter(command, "<set-?>");
        this.command = command;
    }

    public abstract app.collections.Pair handleCommand(String response);
    public abstract void processInput(String rawData);
    public abstract void sendCommand(String command);
    public abstract List getResults();
    public abstract ArrayList buildInitCommands(String brand);
    public abstract List getOutput();
    public abstract void begin(DBDriverEngine driver);
    public abstract void configure(DBModule module, Protocol protocol);
}
