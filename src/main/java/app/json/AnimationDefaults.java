/*
 * Holds one animation setting: an owner plus duration, gravity, delay and easing expressions, with
 * constant defaults and adapters built once in the static block. The constructor accepts a null
 * owner but throws NullPointerException, naming the parameter, when any of the four expressions is
 * null.
 */
package app.json;

import app.instanceid.ComponentHolder;
import model.JsonModel;
import expression.Expression;
import ui.ViewUtils;
import util.ArrayUtils;

public final class AnimationDefaults implements JsonModel {

   public final AnimationOwner owner;
   public final Expression duration;
   public final Expression gravity;
   public final Expression delay;
   public final Expression easing;
   /**
    * Starts null; nothing in this class assigns it.
    */
   public Integer cachedHash;

   public static final ComponentHolder GRAVITY_ADAPTER;
   public static final IntAdapter INT_ADAPTER_20;
   public static final IntAdapter INT_ADAPTER_21;
   public static final ComponentHolder EASING_ADAPTER;

   public static final Expression DEFAULT_DURATION;
   public static final Expression DEFAULT_GRAVITY;
   public static final Expression DEFAULT_EASING;
   public static final Expression DEFAULT_DELAY;

   static {
      // The defaults are constant expressions, 200 for duration, 0 for delay, BOTTOM gravity and
      // EASE_IN_OUT easing; the constructor never falls back to them, so a caller wanting a
      // default must pass it.
      DEFAULT_DURATION = ViewUtils.constant(200L);
      DEFAULT_GRAVITY = ViewUtils.constant(GravityMode.BOTTOM);
      DEFAULT_EASING = ViewUtils.constant(Easing.EASE_IN_OUT);
      DEFAULT_DELAY = ViewUtils.constant(0L);

      // Both enum adapters get 2, ArrayUtils.first over their enum's values() and the matching
      // AnimationChecks entry.
      GRAVITY_ADAPTER = new ComponentHolder(2,
         ArrayUtils.first(GravityMode.values()),
         AnimationChecks.GRAVITY);

      EASING_ADAPTER = new ComponentHolder(2,
         ArrayUtils.first(Easing.values()),
         AnimationChecks.EASING);

      INT_ADAPTER_20 = new IntAdapter(20);
      INT_ADAPTER_21 = new IntAdapter(21);
   }

   public AnimationDefaults(AnimationOwner owner,
         Expression duration,
         Expression gravity,
         Expression delay,
         Expression easing) {

      this.owner = owner;

      this.duration = duration;
      if (this.duration == null) {
         throw new NullPointerException("duration");
      }

      this.gravity = gravity;
      if (this.gravity == null)
         throw new NullPointerException("gravity");

      this.delay = delay;
      if (this.delay == null) {
         throw new NullPointerException("delay");
      }

      this.easing = easing;
      if (this.easing == null) {
         throw new NullPointerException("easing");
      }
   }
}
