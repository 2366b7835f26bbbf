package dralarel.general;

import dralarel.basics.Frame;
import dralarel.basics.Reply;

/** Pending step of a command: records the button and result, then runs the command's next step. */
public class MenuReply extends Reply {

    private final int action;
    private final int step;
    private final Object payload;
    private final ControllerBase ctl;

    public MenuReply(int action, int step, Object payload, Frame owner, ControllerBase ctl) {
        this.action = action;
        this.step = step;
        this.payload = payload;
        this.ctl = ctl;
        attach(owner);
    }

    /** The result set by the step's dialog, else the payload given. */
    public Object getPayload() {
        return result != null ? result : payload;
    }

    @Override
    public void onResult(int b) {
        button = b;
        ctl.dispatch(action, step, getPayload(), null, this);
    }
}
