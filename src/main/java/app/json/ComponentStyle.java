/*
 * Holds the full set of style properties for one component and exposes them through the
 * DivDataBinding getters, which return the stored fields as they are. The constructor requires
 * insets, maxHeight, heightSpec, visibility and widthSpec to be non-null and leaves every other
 * property nullable. computeHashCode adds up a contribution from each property, caches the sum in
 * cachedHash, and on the way fills the cache of the shared data object. The static block builds
 * constant defaults and enum and int adapters that this class itself does not read.
 */
package app.json;

import app.instanceid.ComponentHolder;
import java.util.List;
import model.JsonModel;
import expression.Expression;
import ui.ViewUtils;
import util.ArrayUtils;

public final class ComponentStyle implements JsonModel, DivDataBinding {

   public final StartSpec start;
   public final Node end;
   public final TransitionSpec insets;
   /**
    * Raw list; computeHashCode casts each element to Node, so an element of another type throws
    * ClassCastException when the hash is first computed.
    */
   public final List children;
   public final Expression minWidth;
   public final Expression maxWidth;
   public final Expression maxHeight;
   public final SizeSpec widthSpec;
   /**
    * Elements are read as Item when hashing.
    */
   public final List items;
   public final Decoration decoration;
   public final Expression opacity;
   public final SharedData sharedData;
   public final List decorators;
   public final List overlays;
   /**
    * decorators, overlays and listeners are hashed as Decorator, Node and Listener elements
    * respectively.
    */
   public final List listeners;
   public final BorderStyle border;
   public final SizeSpec heightSpec;
   public final String elementId;
   public final List tags;
   public final AnimationSpec enterAnim;
   public final AnimationSpec exitAnim;
   public final Expression rotation;
   public final List decorList;
   /**
    * decorList elements are hashed as Node and effects elements as Effect.
    */
   public final List effects;
   public final Clip clipping;
   public final Gestures gestures;
   public final Painter primaryPainter;
   public final Painter secondaryPainter;
   /**
    * Unlike the other lists, extras is hashed through List.hashCode, so its element order changes
    * the hash and its elements contribute through hashCode rather than hash.
    */
   public final List extras;
   public final Expression visibility;
   public final NestedSpec nestedSpec;
   public final List nestedItems;

   /**
    * Null until computeHashCode stores the sum; after that the value reflects the lists and nested
    * objects as they were at that first call, even if their contents change later.
    */
   public Integer cachedHash;

   public static final ComponentHolder ENUM_ADAPTER_HORIZONTAL_ALIGNMENT;
   public static final IntAdapter INT_ADAPTER_2;
   public static final IntAdapter INT_ADAPTER_3;
   public static final IntAdapter INT_ADAPTER_4;
   public static final IntAdapter INT_ADAPTER_5;
   public static final ComponentHolder ENUM_ADAPTER_VERTICAL_ALIGNMENT;
   public static final ComponentHolder ENUM_ADAPTER_VISIBILITY;
   public static final TransitionSpec DEFAULT_TRANSITION;
   public static final Expression DEFAULT_SCALE;
   public static final BorderSpec DEFAULT_BORDER;
   public static final Expression DEFAULT_VISIBILITY;
   public static final BoundsSpec DEFAULT_BOUNDS;

   static {
      // Default transition built from constants 100, 0.6, FADE and 1.0.
      DEFAULT_TRANSITION = new TransitionSpec(ViewUtils.constant(100L),
         ViewUtils.constant(0.6d),
         ViewUtils.constant(TransitionType.FADE),
         ViewUtils.constant(Double.valueOf(1.0d)));

      DEFAULT_SCALE = ViewUtils.constant(Double.valueOf(1.0d));

      // Default border and bounds wrap parameter objects whose values are all null.
      DEFAULT_BORDER = new BorderSpec(new BorderParams(null, null, null));

      DEFAULT_VISIBILITY = ViewUtils.constant(VisibilityMode.VISIBLE);

      DEFAULT_BOUNDS = new BoundsSpec(new Bounds(null));

      // Each enum adapter gets 2, ArrayUtils.first over its enum's values() and the matching
      // StyleChecks entry.
      ENUM_ADAPTER_HORIZONTAL_ALIGNMENT = new ComponentHolder(2,
         ArrayUtils.first(HorizontalAlignment.values()),
         StyleChecks.HORIZONTAL_ALIGNMENT);

      ENUM_ADAPTER_VERTICAL_ALIGNMENT = new ComponentHolder(2,
         ArrayUtils.first(VerticalAlignment.values()),
         StyleChecks.VERTICAL_ALIGNMENT);

      ENUM_ADAPTER_VISIBILITY = new ComponentHolder(2,
         ArrayUtils.first(VisibilityMode.values()),
         StyleChecks.VISIBILITY);

      INT_ADAPTER_2 = new IntAdapter(2);
      INT_ADAPTER_3 = new IntAdapter(3);
      INT_ADAPTER_4 = new IntAdapter(4);
      INT_ADAPTER_5 = new IntAdapter(5);
   }

   /**
    * Parameter order differs from field order: widthSpec comes last although its field is declared
    * after maxHeight, so positional callers must put it at the end.
    */
   public ComponentStyle(StartSpec start,
         Node end,
         TransitionSpec insets,
         List children,
         Expression minWidth,
         Expression maxWidth,
         Expression maxHeight,
         List items,
         Decoration decoration,
         Expression opacity,
         SharedData sharedData,
         List decorators,
         List overlays,
         List listeners,
         BorderStyle border,
         SizeSpec heightSpec,
         String elementId,
         List tags,
         AnimationSpec enterAnim,
         AnimationSpec exitAnim,
         Expression rotation,
         List decorList,
         List effects,
         Clip clipping,
         Gestures gestures,
         Painter primaryPainter,
         Painter secondaryPainter,
         List extras,
         Expression visibility,
         NestedSpec nestedSpec,
         List nestedItems,
         SizeSpec widthSpec) {

      this.start = start;
      this.end = end;

      this.insets = insets;
      // Fields are assigned before their checks, and checks run in the order insets, maxHeight,
      // heightSpec, visibility, widthSpec, so the exception names the first null among them.
      if (this.insets == null) throw new NullPointerException("insets");

      this.children = children;
      this.minWidth = minWidth;
      this.maxWidth = maxWidth;
      this.maxHeight = maxHeight;
      if (this.maxHeight == null) {
         throw new NullPointerException("maxHeight");
      }

      this.items = items;
      this.decoration = decoration;
      this.opacity = opacity;
      this.sharedData = sharedData;
      this.decorators = decorators;

      this.overlays = overlays;

      this.listeners = listeners;

      this.border = border;

      this.heightSpec = heightSpec;
      if (this.heightSpec == null) {
         throw new NullPointerException("heightSpec");
      }

      this.elementId = elementId;

      this.tags = tags;

      this.enterAnim = enterAnim;

      this.exitAnim = exitAnim;

      this.rotation = rotation;

      this.decorList = decorList;

      this.effects = effects;

      this.clipping = clipping;

      this.gestures = gestures;

      this.primaryPainter = primaryPainter;

      this.secondaryPainter = secondaryPainter;

      this.extras = extras;

      this.visibility = visibility;
      if (this.visibility == null) {
         throw new NullPointerException("visibility");
      }

      this.nestedSpec = nestedSpec;

      this.nestedItems = nestedItems;

      this.widthSpec = widthSpec;
      if (this.widthSpec == null)
         throw new NullPointerException("widthSpec");
   }

   /**
    * Getters return the stored references; a list changed through one of them changes this
    * object's state but not an already cached hash.
    */
   @Override
   public final List getDecorators() {
      return this.decorators;
   }

   @Override
   public final Clip getClipping() {
      return this.clipping;
   }

   @Override
   public final List getNestedItems() {
      return this.nestedItems;
   }

   @Override
   public final StartSpec getStart() {
      return this.start;
   }

   @Override
   public final Expression getOpacity() {
      return this.opacity;
   }

   @Override
   public final AnimationSpec getEnterAnim() {
      return this.enterAnim;
   }

   /**
    * getHeight and getWidth return heightSpec and widthSpec, whose names differ from the getters'.
    */
   @Override
   public final SizeSpec getHeight() {
      return this.heightSpec;
   }

   @Override
   public final String getId() {
      return this.elementId;
   }

   @Override
   public final Expression getVisibility() {
      return this.visibility;
   }

   @Override
   public final SizeSpec getWidth() {
      return this.widthSpec;
   }

   @Override
   public final AnimationSpec getExitAnim() {
      return this.exitAnim;
   }

   @Override
   public final List getExtras() {
      return this.extras;
   }

   @Override
   public final List getDecorList() {
      return this.decorList;
   }

   @Override
   public final List getItems() {
      return this.items;
   }

   @Override
   public final Expression getMinWidth() {
      return this.minWidth;
   }

   @Override
   public final List getListeners() {
      return this.listeners;
   }

   @Override
   public final List getEffects() {
      return this.effects;
   }

   @Override
   public final NestedSpec getNestedSpec() {
      return this.nestedSpec;
   }

   @Override
   public final Expression getMaxWidth() {
      return this.maxWidth;
   }

   @Override
   public final Painter getPrimaryPainter() {
      return this.primaryPainter;
   }

   @Override
   public final Expression getMaxHeight() {
      return this.maxHeight;
   }

   @Override
   public final Decoration getDecoration() {
      return this.decoration;
   }

   @Override
   public final BorderStyle getBorder() {
      return this.border;
   }

   @Override
   public final Painter getSecondaryPainter() {
      return this.secondaryPainter;
   }

   @Override
   public final Gestures getGestures() {
      return this.gestures;
   }

   @Override
   public final Expression getRotation() {
      return this.rotation;
   }

   // Sums the hashes of all properties once and caches the result.
   public final int computeHashCode() {
      // A cached value short-circuits the whole walk below, so only the first call pays for
      // hashing the nested lists.
      Number cached = this.cachedHash;
      if (cached != null)
         return cached.intValue();

      int result = 0;

      result += (this.start != null) ? this.start.hash() : 0;
      result += (this.end != null) ? this.end.hash() : 0;
      // insets, maxHeight, heightSpec, visibility and widthSpec are added without null checks
      // because the constructor rejected null for them.
      result += this.insets.hash();

      // A null list and an empty list both add 0, so the hash cannot tell them apart; each list
      // adds the plain sum of its elements' hash values, so [a, b] with hashes 3 and 5 adds 8, the
      // same as [b, a].
      if (this.children != null) {
         int s = 0;
         for (Node child : (List<Node>) this.children)
            s += child.hash();
         result += s;
      }

      // Expression members contribute through hashCode, not hash.
      result += (this.minWidth != null) ? this.minWidth.hashCode() : 0;
      result += (this.maxWidth != null) ? this.maxWidth.hashCode() : 0;
      result += this.maxHeight.hashCode();

      if (this.items != null) {
         int s = 0;
         for (Item item : (List<Item>) this.items)
            s += item.hash();
         result += s;
      }

      result += (this.decoration != null) ? this.decoration.hash() : 0;
      result += (this.opacity != null) ? this.opacity.hashCode() : 0;

      // The shared data hash is first and second's hashCode summed, and is written back to
      // sharedData.cachedHash so later readers of that object reuse it; first and second must be
      // non-null here.
      if (this.sharedData != null) {
         Number sharedHash = this.sharedData.cachedHash;
         int value;
         if (sharedHash != null) {
            value = sharedHash.intValue();
         } else {
            value = this.sharedData.first.hashCode() + this.sharedData.second.hashCode();
            this.sharedData.cachedHash = value;
         }
         result += value;
      }

      if (this.decorators != null) {
         int s = 0;
         for (Decorator decorator : (List<Decorator>) this.decorators)
            s += decorator.hash();
         result += s;
      }

      if (this.overlays != null) {
         int s = 0;
         for (Node overlay: (List<Node>) this.overlays)
            s += overlay.hash();
         result += s;
      }

      if (this.listeners != null) {
         int s = 0;
         for (Listener listener : (List<Listener>) this.listeners)
            s += listener.hash();
         result += s;
      }

      result += (this.border != null) ? this.border.hash() : 0;
      result += this.heightSpec.hash();
      // The id contributes through String.hashCode.
      result += (this.elementId != null) ? this.elementId.hashCode() : 0;

      if (this.tags != null) {
         int s = 0;
         for (Node tag : (List<Node>) this.tags)
            s += tag.hash();
         result += s;
      }

      result += (this.enterAnim != null) ? this.enterAnim.hash() : 0;
      result += (this.exitAnim != null) ? this.exitAnim.hash() : 0;
      result += (this.rotation != null) ? this.rotation.hashCode() : 0;

      if (this.decorList != null) {
         int s = 0;
         for (Node item : (List<Node>) this.decorList)
            s += item.hash();
         result += s;
      }

      if (this.effects != null) {
         int s = 0;
         for (Effect effect : (List<Effect>) this.effects)
            s += effect.hash();
         result += s;
      }

      result += (this.clipping != null) ? this.clipping.hash() : 0;
      result += (this.gestures != null) ? this.gestures.hash() : 0;
      result += (this.primaryPainter != null) ? this.primaryPainter.hash() : 0;
      result += (this.secondaryPainter != null) ? this.secondaryPainter.hash() : 0;
      result += (this.extras != null) ? this.extras.hashCode() : 0;
      // All additions are plain int arithmetic and wrap silently on overflow, so the final sum can
      // be negative.
      result += this.visibility.hashCode();
      result += (this.nestedSpec != null) ? this.nestedSpec.hash() : 0;

      if (this.nestedItems != null) {
         int s = 0;
         for (NestedSpec nestedItem : (List<NestedSpec>) this.nestedItems)
            s += nestedItem.hash();
         result += s;
      }

      result += this.widthSpec.hash();

      // Stored before returning so the next call takes the early exit at the top.
      this.cachedHash = result;

      return result;
   }
}
