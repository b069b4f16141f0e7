package com.lge.service.solution.speech;

/**
 *
 * <pre>
 * 익명의 클래스를 이용할 때 아래와 같이 호출한다.
 *
 *    barParamsAnimator = new BarParamsAnimator() {
 *      {@code @Override}
 *      public void animate() {
 *        ...
 *      }
 *    };
 *
 * </pre>
 */
public interface BarParamsAnimator {

  /**
   * 음성인식 시작 메서드
   */
  void start();

  /**
   * 음성인식 종료 메서드
   */
  void stop();

  /**
   * 애니메이션 실행 메서드.
   */
  void animate();
}
