/**
 * Holds one lazily created chat session made of a text field plus send and delete buttons that
 * report back to this object. send and sendText open the session by storing the message, setting
 * the prompt and setting the running flag. handle forwards input to the field only while running.
 * dispatch handles the two button codes: 8000 hands the typed text and stored message to the
 * listener and clears the field, while 8001 removes the last character and ends the session once
 * the field is empty. Within this class only send assigns the listener, so 8000 does nothing after
 * sendText alone.
 */
public final class ChatService implements ChatCallback {
    private static ChatService instance;

    public static ChatService getInstance() {
        if (instance == null) {
            instance = new ChatService();
        }
        return instance;
    }

    public TextInput worker;

    public boolean running = false;

    ChatListener handler;

    private long lastTickMillis = 0L;
    public Button sendButton = new Button(ServiceCode.SERVICE_CHAT_SHARE_INFO, this, 8000, 1,
            Game.screenHeight - Font.height + 1);
    public Button deleteButton = new Button(ServiceCode.SERVICE_BROADCAST_INFO, this, 8001, Game.screenWidth - 53,
            Game.screenHeight - Font.height + 1);
    public Button extraButton = null;

    public String message;

    protected ChatService() {
        worker = new TextInput();
        worker.tag = "chat";
        worker.x = 16;
        // Subtracting 32 leaves a 16-pixel margin on each side, matching x = 16.
        worker.width = Screen.current.getWidth() - 32;
        worker.height = Font.charHeight + 2;
        worker.visible = true;
        worker.maxLength = 40;
    }

    public final void send(int serviceID, ChatWidget chatWidget, String text) {
        deleteButton.style = ServiceCode.SERVICE_NONE;
        message = text;
        // The key is typed first, so the session starts only if the field is then non-empty and no
        // dialog is open; the prompt is set either way.
        worker.typeKey(serviceID);
        if (!worker.text.equals("") && Game.activeDialog == null) {
            handler = chatWidget;
            running = true;
        }
        worker.prompt = text;
    }

    public final void sendText(String message) {
        deleteButton.style = ServiceCode.SERVICE_NONE;
        this.message = message;
        if (Game.activeDialog == null) {
            running = true;
            if (Game.autoFocus) {
                worker.requestFocus();
            }
        }

        worker.prompt = message;
    }

    public final void handle(InputEvent event) {
        if (running) {
            worker.onInput(event);
        }
    }

    public final void dispatch(int serviceID, Object arg1) {
        switch (serviceID) {
            case 8000: {
                if (handler != null) {
                    long cur = System.currentTimeMillis();
                    // ignore repeated sends within one second
                    if (cur - lastTickMillis < 1000L) {
                        return;
                    }
                    // Clicks at 4500 ms and 5000 ms: the second is dropped and the stored time
                    // stays 4500.
                    lastTickMillis = cur;
                    handler.sendMessage(worker.text, message);
                    worker.setText("");
                    deleteButton.style = ServiceCode.SERVICE_NONE;
                    return;
                }

                break;
            }

            case 8001: {
                worker.deleteLast();
                // Deleting down to an empty field ends the chat; sendText sets no handler, so it is
                // guarded as in case 8000.
                if (worker.text.equals("")) {
                    running = false;
                    if (handler != null) {
                        handler.close();
                    }
                }

                break;
            }

            default:
                break;
        }
    }

}
