package aop.click.aspect;

import android.os.SystemClock;
import android.view.View;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * The around advice of the {@link SingleClick} methods: a click on the same view as the last one
 * that ran is dropped while the interval since that run has not passed.
 */
public class AspectRunner {
    private static final AspectRunner INSTANCE = new AspectRunner();
    private static int interval;
    private int lastKey;
    private long lastTime;

    public static AspectRunner aspectOf() {
        return INSTANCE;
    }

    // Milliseconds within which a repeated click is dropped; set by BaseApplication
    public static void setInterval(int millis) {
        interval = millis;
    }

    public void aroundClick(ProceedingJoinPoint joinPoint) {
        // Clicks without a view argument are told apart by their method
        Object key = joinPoint.getStaticPart();
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                key = arg;
            }
        }
        long now = SystemClock.elapsedRealtime();
        if (System.identityHashCode(key) == lastKey && now - lastTime < interval) {
            return;
        }
        lastKey = System.identityHashCode(key);
        lastTime = now;
        try {
            joinPoint.proceed();
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }
}
