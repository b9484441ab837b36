package unnamed;

import java.util.List;

/**
 * One burst of confetti: angle and spread (degrees), speed range, damping, sizes, colours,
 * shapes, time to live, fade out, where it starts, delay, spin and emission settings.
 */
public class ParticleConfig {
    public final int angle;
    public final int spread;
    public final float speed;
    public final float maxSpeed;
    public final float damping;
    public final List size;
    public final List colors;
    public final List shapes;
    public final long timeToLive;
    public final boolean fadeOutEnabled;
    public final ParticlePosition position;
    public final int delay;
    public final ParticleRotation rotation;
    public final EmitterSettings emitter;

    public ParticleConfig(int angle, int spread, float speed, float maxSpeed, float damping, List size, List colors, List shapes, long timeToLive, boolean fadeOutEnabled, ParticlePosition position, int delay, ParticleRotation rotation, EmitterSettings emitter) {
        this.angle = angle;
        this.spread = spread;
        this.speed = speed;
        this.maxSpeed = maxSpeed;
        this.damping = damping;
        this.size = size;
        this.colors = colors;
        this.shapes = shapes;
        this.timeToLive = timeToLive;
        this.fadeOutEnabled = fadeOutEnabled;
        this.position = position;
        this.delay = delay;
        this.rotation = rotation;
        this.emitter = emitter;
    }

    /**
     * A copy of config; each set bit of keepMask keeps config's value, each clear bit takes the
     * given one (bit 0 angle and bit 1 spread both take degrees, 2 speed, 3 maxSpeed, 5 sizes,
     * 6 colours, 7 shapes, 8 time to live, 9 fade out, 10 position).
     */
    public static ParticleConfig copy(ParticleConfig config, int degrees, float speed, float maxSpeed, List size, List colors, List shapes, long timeToLive, boolean fadeOutEnabled, ParticlePosition position, int keepMask) {
        return new ParticleConfig(
                (keepMask & 1) != 0 ? config.angle : degrees,
                (keepMask & 2) != 0 ? config.spread : degrees,
                (keepMask & 4) != 0 ? config.speed : speed,
                (keepMask & 8) != 0 ? config.maxSpeed : maxSpeed,
                config.damping,
                (keepMask & 32) != 0 ? config.size : size,
                (keepMask & 64) != 0 ? config.colors : colors,
                (keepMask & 128) != 0 ? config.shapes : shapes,
                (keepMask & 256) != 0 ? config.timeToLive : timeToLive,
                (keepMask & 512) != 0 ? config.fadeOutEnabled : fadeOutEnabled,
                (keepMask & 1024) != 0 ? config.position : position,
                config.delay,
                config.rotation,
                config.emitter);
    }
}
