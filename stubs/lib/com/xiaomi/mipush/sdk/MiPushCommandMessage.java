/* Stand-in for the Xiaomi MiPush SDK (vendor jar), which no registry serves: the result of a command
   ("register", "set-alias", ...), resultCode 0 for success. */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MiPushCommandMessage implements Serializable {
    private String command = "";
    private ArrayList<String> commandArguments = new ArrayList<>();
    private long resultCode;

    public String getCommand() { return command; }
    public void setCommand(String command) { this.command = command; }
    public List<String> getCommandArguments() { return commandArguments; }
    public void setCommandArguments(List<String> arguments) { this.commandArguments = new ArrayList<>(arguments); }
    public long getResultCode() { return resultCode; }
    public void setResultCode(long resultCode) { this.resultCode = resultCode; }
}
