// Stand-in for Epic Fight's animation type (Epic Fight stand-in, not Epic Fight's code).
package yesman.epicfight.api.animation.types;

public class StaticAnimation {
}
